package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in's data: the seed file's tree, changed in place by the requests, plus the sessions
 * and the counters that number new records.
 */
final class State {
    /** Seed strings such as "@-30" or "@+12" stand for today plus that many days. */
    private static final Pattern RELATIVE_DATE = Pattern.compile("@([+-]\\d+)");

    final JsonObject db;
    /** Access and refresh tokens handed out, to the user name they belong to. */
    final Map<String, String> accessTokens = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();
    /** The client id each of those tokens was issued to. */
    final Map<String, String> tokenClients = new HashMap<>();
    /** Device identities handed out by the SIM and MAG stand-ins: auth token to nonce. */
    final Map<String, String> deviceTokens = new HashMap<>();
    private int counter = 1000;

    private State(JsonObject db) {
        this.db = db;
    }

    /** Puts the seed's data back in place of what the requests changed, and forgets the sessions unless kept. */
    void reseed(boolean keepSessions) throws IOException {
        JsonObject seed = seeded().db;
        for (String key : new ArrayList<>(db.keySet())) {
            db.remove(key);
        }
        for (Entry<String, JsonElement> entry : seed.entrySet()) {
            db.add(entry.getKey(), entry.getValue());
        }
        if (keepSessions) {
            return;
        }
        accessTokens.clear();
        refreshTokens.clear();
        tokenClients.clear();
        deviceTokens.clear();
    }

    static State seeded() throws IOException {
        try (InputStream in = State.class.getResourceAsStream("/standin/backend/seed.json")) {
            if (in == null) {
                throw new IOException("seed.json is not on the class path");
            }
            JsonElement tree = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            return new State(resolveDates(tree).getAsJsonObject());
        }
    }

    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(resolveDates(entry.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolveDates(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE_DATE.matcher(e.getAsString());
            if (m.matches()) {
                return new JsonPrimitive(LocalDate.now().plusDays(Integer.parseInt(m.group(1))).toString());
            }
        }
        return e;
    }

    /** A new number for a record (confirmation numbers, ids, vouchers). */
    String nextId(String prefix) {
        return prefix + (++counter);
    }

    JsonObject account() {
        return db.getAsJsonObject("account");
    }

    String accountId() {
        return Json.str(account(), "id");
    }

    JsonArray array(String name) {
        JsonElement e = db.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            db.add(name, e);
        }
        return e.getAsJsonArray();
    }

    JsonObject object(String name) {
        JsonElement e = db.get(name);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            db.add(name, e);
        }
        return e.getAsJsonObject();
    }

    JsonObject user(String username) {
        return Json.find(array("users"), "username", username);
    }

    /** The subscription (line) with this id, or a 404 the app reads as an error. */
    JsonObject subscription(String id) {
        JsonObject s = Json.find(array("subscriptions"), "id", id);
        if (s == null) {
            throw new BackendStandIn.Fail(404, "INVALID_SUBSCRIPTION", "No line " + id + " on this account.");
        }
        return s;
    }

    /** Refuses an account id other than the demo account's. */
    void checkAccount(String accountId) {
        if (!accountId().equals(accountId)) {
            throw new BackendStandIn.Fail(404, "INVALID_ACCOUNT", "No account " + accountId + ".");
        }
    }

    /** The signed-in user of the call (by its access_token header), or a 401. */
    JsonObject sessionUser(BackendStandIn.Call call) {
        String username = accessTokens.get(call.header("access_token"));
        if (username == null) {
            throw new BackendStandIn.Fail(401, "UNAUTHORIZED", "Your session has expired. Please sign in again.");
        }
        return user(username);
    }
}
