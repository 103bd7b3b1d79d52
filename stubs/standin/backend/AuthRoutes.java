/*
 * Registers request handlers on a BackendStandIn that all read and write one shared State. Sign-in
 * and refresh store fresh random tokens in accessTokens and refreshTokens, and tokenClients
 * records the caller's clientKey against each token; sign-out removes a token only when that
 * recorded key matches. The SIM and MAG routes each add a one-use entry to deviceTokens, which
 * logIn accepts as a username and password pair, deletes, and signs in as the first listed user.
 * Password reset takes two calls: the forgot call stores a transaction id in passwordResets, and
 * the reset call uses it up. A profile rename rewrites the owner of every stored token, so open
 * sessions follow the new name.
 */
package standin.backend;

import com.google.gson.JsonObject;

import java.util.UUID;

import standin.backend.BackendStandIn.Call;
import standin.backend.BackendStandIn.Fail;

/**
 * Sign-in (OAuth token, refresh, sign-out), the SIM and MAG device identification, the user
 * record and the forgotten user name / password service. Sign-in is a plain stand-in: the token
 * endpoint accepts the demo user's password (or a device identity this server handed out) and
 * refuses any other.
 */
final class AuthRoutes {
    private AuthRoutes() {
    }

    static void register(BackendStandIn s) {
        State st = s.state;
        s.route("POST", "auth/authentication", c -> logIn(st, c));
        s.route("POST", "auth/refresh", c -> refresh(st, c));
        // A sign-out ends only the tokens of the client that signs out: those of another client
        // (the fingerprint sign-in's) stay valid.
        s.route("POST", "auth/unauthentication", c -> {
            JsonObject body = c.json();
            revoke(st, st.accessTokens, Json.str(body, "access_token"), Json.str(body, "accessClientKey"));
            revoke(st, st.refreshTokens, Json.str(body, "refresh_token"), Json.str(body, "refreshClientKey"));
            return Json.obj("result", "SUCCESS");
        });
        // SIM: the token gateway's EAP-AKA exchange. Initiate gives the terminal a challenge for
        // the SIM; conclude takes the SIM's answer to it and hands out a device token (the SIM's
        // keys are the device's, so the answer itself is not checked).
        s.route("POST", "interface", c -> {
            JsonObject gateway = st.object("simGateway");
            String terminal = "terminal " + c.q("terminal_id");
            if (c.json().has("identity")) {
                String challenge = java.util.Base64.getEncoder().encodeToString(UUID.randomUUID().toString().getBytes());
                gateway.addProperty(terminal, challenge);
                return Json.obj("challenge", challenge);
            }
            if (gateway.remove(terminal) == null || Json.str(c.json(), "response", "").isEmpty()) {
                throw new Fail(401, "EAP_FAILURE", "No challenge answered for this terminal.");
            }
            String token = "eap-" + UUID.randomUUID();
            gateway.addProperty(token, true);
            return Json.obj("token", token);
        });
        // SIM: the device token of the SIM's EAP exchange is traded for a one-time identity.
        s.route("POST", "simauth/devicediscovery", c -> {
            JsonObject body = c.json();
            String deviceToken = Json.str(body, "device_token", "");
            String imsi = Json.str(body, "uiccImsi", "");
            if (!st.object("simGateway").has(deviceToken)) {
                return Json.obj("imsi", imsi, "authToken", "", "nonce", "");
            }
            String token = deviceIdentity(st);
            return Json.obj("imsi", imsi, "authToken", token, "nonce", st.deviceTokens.get(token));
        });
        // MAG: the carrier gateway names the line the request came from (its primary line here).
        s.route("GET", "xpmagauth/api/auth/v1/userdiscovery", c -> {
            JsonObject line = primaryLine(st);
            String token = deviceIdentity(st);
            return Json.obj("auth-token", token, "mdn", Json.str(line, "ptn"), "meid", Json.str(line, "esn"),
                "nai", Json.str(line, "ptn") + "@nai.carrier.example", "nonce", st.deviceTokens.get(token));
        });
        s.route("GET", "auth/redirect-web", c -> {
            st.sessionUser(c);
            JsonObject line = primaryLine(st);
            return Json.obj("nai", Json.str(line, "ptn") + "@nai.carrier.example", "nai_auth_token", UUID.randomUUID().toString());
        });

        s.route("GET", "usr/users", c -> {
            JsonObject user = st.sessionUser(c);
            if (c.q("dns") != null) {
                user.addProperty("localDoNotSellSetting", c.q("dns"));
            }
            return Json.arr(userRecord(st, user));
        });
        s.route("PUT", "usr/users/{userId}", c -> {
            JsonObject user = st.sessionUser(c);
            if (!Json.str(user, "id").equals(c.var("userId"))) {
                throw new Fail(403, "INVALID_USER", "You can only change your own profile.");
            }
            JsonObject body = c.json();
            String username = Json.str(body, "username");
            if (username != null && !username.equals(Json.str(user, "username"))) {
                if (username.length() < 6 || st.user(username) != null) {
                    throw new Fail(422, "INVALID_USERNAME", "That username is not available.");
                }
                rename(st, Json.str(user, "username"), username);
                user.addProperty("username", username);
            }
            String password = Json.str(body, "password");
            if (password != null) {
                checkPassword(password);
                user.addProperty("password", password);
            }
            String email = Json.str(body, "email");
            if (email != null) {
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    throw new Fail(422, "INVALID_EMAIL", "Enter a valid email address.");
                }
                user.addProperty("email", email);
            }
            return null;
        });

        s.route("POST", "mobile/v1/credentialmgmt/accounts/{accountId}/forgot/password", c -> {
            JsonObject user = st.user(Json.str(c.json(), "username", ""));
            if (user == null) {
                throw new Fail(404, "USER_NOT_FOUND", "We couldn't find that username.");
            }
            String transaction = st.nextId("TX");
            st.object("passwordResets").addProperty(transaction, Json.str(user, "username"));
            return Json.obj("transactionId", transaction);
        });
        s.route("POST", "mobile/v1/credentialmgmt/accounts/reset/password", c -> {
            JsonObject body = c.json();
            String username = Json.str(st.object("passwordResets"), Json.str(body, "transactionId", ""));
            if (username == null) {
                throw new Fail(400, "INVALID_TRANSACTION", "This reset request has expired. Start again.");
            }
            String password = Json.str(body, "newPassword", "");
            checkPassword(password);
            st.user(username).addProperty("password", password);
            st.object("passwordResets").remove(Json.str(body, "transactionId"));
            return null;
        });
        s.route("POST", "mobile/v1/credentialmgmt/accounts/{accountId}/forgot/username", c -> {
            JsonObject body = c.json();
            String ptn = digits(Json.str(body, "ptn"));
            String email = Json.str(body, "emailId");
            for (JsonObject user : Json.objects(st.array("users"))) {
                boolean byEmail = email != null && email.equalsIgnoreCase(Json.str(user, "email"));
                boolean byPhone = !ptn.isEmpty() && Json.find(st.array("subscriptions"), "ptn", ptn) != null;
                if (byEmail || byPhone) {
                    st.array("notifications").add(Json.obj("to", byEmail ? email : ptn, "text", "Your username is " + Json.str(user, "username")));
                    return null;
                }
            }
            throw new Fail(404, "USER_NOT_FOUND", "We couldn't find a profile with that phone number or email.");
        });
    }

    /** Hands out a device identity (auth token and nonce) that the token endpoint accepts once. */
    private static String deviceIdentity(State st) {
        String token = "dev-" + UUID.randomUUID();
        st.deviceTokens.put(token, UUID.randomUUID().toString());
        return token;
    }

    private static Object logIn(State st, Call c) {
        JsonObject body = c.json();
        String username = Json.str(body, "username", "");
        String password = Json.str(body, "password", "");
        String signedIn;
        boolean device = false;
        if (password.equals(st.deviceTokens.get(username))) {
            st.deviceTokens.remove(username);
            signedIn = Json.str(Json.objects(st.array("users")).get(0), "username");
            device = true;
        } else {
            JsonObject user = st.user(username);
            if (user == null || !password.equals(Json.str(user, "password"))) {
                throw new Fail(401, "MULE-108", "The username or password you entered is incorrect.");
            }
            signedIn = username;
        }
        return issue(st, signedIn, device ? null : "SUCCESS", Json.str(body, "clientKey"));
    }

    private static Object refresh(State st, Call c) {
        JsonObject body = c.json();
        String username = st.refreshTokens.remove(Json.str(body, "refresh_token", ""));
        if (username == null) {
            throw new Fail(401, "MULE-102", "Your session has expired. Please sign in again.");
        }
        return issue(st, username, "SUCCESS", Json.str(body, "clientKey"));
    }

    private static JsonObject issue(State st, String username, String tfaStatus, String clientId) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        st.accessTokens.put(access, username);
        st.refreshTokens.put(refresh, username);
        st.tokenClients.put(access, clientId);
        st.tokenClients.put(refresh, clientId);
        return Json.obj("access_token", access, "refresh_token", refresh, "token_type", "Bearer",
            "expires_in", 3600, "tfa_status", tfaStatus, "scope", "care");
    }

    private static void revoke(State st, java.util.Map<String, String> tokens, String token, String clientId) {
        if (token != null && java.util.Objects.equals(st.tokenClients.get(token), clientId)) {
            tokens.remove(token);
        }
    }

    static JsonObject primaryLine(State st) {
        for (JsonObject line : Json.objects(st.array("subscriptions"))) {
            if (Json.bool(line, "primary")) {
                return line;
            }
        }
        return Json.objects(st.array("subscriptions")).get(0);
    }

    /** The user as usr/users answers it: the account security context built from the account. */
    static JsonObject userRecord(State st, JsonObject user) {
        JsonObject line = primaryLine(st);
        JsonObject context = Json.obj(
            "role", Json.str(user, "role"),
            "actualRole", Json.str(user, "role"),
            "accountId", st.accountId(),
            "primary", true,
            "isSupportedATST", true,
            "permissions", Json.list(user, "permissions"),
            "deviceInHandMDN", Json.str(line, "ptn"),
            "deviceInHandMEID", Json.str(line, "esn"),
            "isCACustomer", false,
            "banUsername", Json.str(user, "username"),
            "isMigrated", false);
        return Json.obj(
            "id", Json.str(user, "id"),
            "username", Json.str(user, "username"),
            "email", Json.str(user, "email"),
            "deviceInHandMDN", Json.str(line, "ptn"),
            "deviceInHandMEID", Json.str(line, "esn"),
            "earlyLifeUser", false,
            "accountSecurityContexts", Json.arr(context),
            "securedSubscriberID", Json.str(line, "id"),
            "securedPrimaryPtn", Json.str(line, "ptn"),
            "isAOExists", "ACCOUNT_OWNER".equals(Json.str(user, "role")),
            "isAAExists", false,
            "localDoNotSellSetting", Json.str(user, "localDoNotSellSetting"));
    }

    private static void rename(State st, String from, String to) {
        for (java.util.Map<String, String> tokens : java.util.List.of(st.accessTokens, st.refreshTokens)) {
            tokens.replaceAll((token, name) -> name.equals(from) ? to : name);
        }
    }

    /** The password rule the profile screens state: 8 or more characters, a letter and a digit. */
    private static void checkPassword(String password) {
        if (password.length() < 8 || !password.matches(".*[A-Za-z].*") || !password.matches(".*\\d.*")) {
            throw new Fail(422, "INVALID_PASSWORD", "Passwords need 8 or more characters with at least one letter and one number.");
        }
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }
}
