package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A stand-in for the carrier's backend, for the start command and the tests: one HTTP server on
 * the loopback address (a free port) that answers every path the app's Retrofit interfaces and
 * clients call, under the path prefix each base URL of the app's LOCAL environment implies
 * ({@code api/digital/} for the account services, {@code api/tokenizer/},
 * {@code engagementAPI/v2/customer/} for chat, the root for the content pages, store finder and
 * analytics). Its answers are computed from an in-memory state seeded from
 * {@code seed.json} (a demo account) and from each request; sign-in, SIM/MAG, analytics and ad
 * endpoints are plain stand-ins that let the app's code run. Every request is logged for the
 * tests to read.
 *
 * <pre>
 * BackendStandIn server = BackendStandIn.start();   // also sets -Dcare.backend.url
 * ... server.requests(), server.lastRequest("POST", "payments") ...
 * server.stop();
 * </pre>
 */
public final class BackendStandIn {
    /** The system property that points the app's LOCAL environment at this server. */
    public static final String URL_PROPERTY = "care.backend.url";

    /** Path prefixes of the LOCAL environment's base URLs; routes are written without them. */
    private static final String[] PREFIXES = {
        "/api/digital/", "/api/tokenizer/", "/engagementAPI/v2/customer/", "/"
    };

    /** One request as the server received it. */
    public static final class Received {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;

        Received(String method, String path, Map<String, String> query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query.isEmpty() ? "" : " " + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    /** A failure answered as an error body in the shape the app's error handler reads. */
    static final class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** A reply that is not plain JSON with status 200. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    interface Handler {
        Object handle(Call call);
    }

    /** The request as a handler sees it: path variables, query, headers, body. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> vars = new LinkedHashMap<>();
        final Map<String, String> query;
        final Map<String, String> headers;
        final String body;

        Call(String method, String path, Map<String, String> query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        String var(String name) {
            return vars.get(name);
        }

        String q(String name) {
            return query.get(name);
        }

        boolean flag(String name) {
            return "true".equalsIgnoreCase(query.get(name));
        }

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.US));
        }

        JsonObject json() {
            if (body.isEmpty()) {
                return new JsonObject();
            }
            JsonElement element = JsonParser.parseString(body);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        JsonElement jsonElement() {
            return body.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(body);
        }

        Map<String, String> form() {
            return parseQuery(body);
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)(\\*?)\\}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append(m.group(2).isEmpty() ? "([^/]+?)" : "(.+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            pattern = Pattern.compile(regex.toString());
        }
    }

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Route> routes = new ArrayList<>();
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    final State state;
    private volatile String maintenance;

    private BackendStandIn(HttpServer server, State state) {
        this.server = server;
        this.state = state;
    }

    /**
     * Starts a server on 127.0.0.1 and a free port, seeded with the demo account, and sets the
     * {@link #URL_PROPERTY} system property to its base URL.
     */
    public static BackendStandIn start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        BackendStandIn standIn = new BackendStandIn(http, State.seeded());
        AuthRoutes.register(standIn);
        AccountRoutes.register(standIn);
        BillingRoutes.register(standIn);
        SupportRoutes.register(standIn);
        AemRoutes.register(standIn);
        SalesRoutes.register(standIn);
        http.createContext("/", standIn::serve);
        http.setExecutor(standIn.executor);
        http.start();
        System.setProperty(URL_PROPERTY, standIn.baseUrl());
        return standIn;
    }

    /** The root URL, ending in "/", e.g. http://127.0.0.1:41234/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        if (baseUrl().equals(System.getProperty(URL_PROPERTY))) {
            System.clearProperty(URL_PROPERTY);
        }
    }

    /**
     * Takes the services down for maintenance: every request is answered 503 with the
     * maintenance code 999 and this message, until it is called with null.
     */
    public void setMaintenance(String message) {
        maintenance = message;
    }

    /** Starts over as a newly started stand-in: the seed's data, no sessions, no maintenance, no requests. */
    public void reset() throws IOException {
        reset(false);
    }

    /**
     * Starts over, keeping the sessions valid when asked, as for the next test: a request that an
     * earlier test's app still sends is then answered, not refused.
     */
    public void reset(boolean keepSessions) throws IOException {
        synchronized (state) {
            state.reseed(keepSessions);
        }
        maintenance = null;
        received.clear();
    }

    /** Sets one field of a content page, as the content's editors would (e.g. config version_num). */
    public void setContent(String page, String field, String value) {
        synchronized (state) {
            Json.child(state.object("aem"), page).addProperty(field, value);
        }
    }

    /** Sets one flag of a content page as a JSON boolean (e.g. config enable_async_chat). */
    public void setContent(String page, String field, boolean value) {
        synchronized (state) {
            Json.child(state.object("aem"), page).addProperty(field, value);
        }
    }

    /** Sets one amount of the account's billing record, as the billing system would (e.g. pastDue). */
    public void setBilling(String field, double value) {
        synchronized (state) {
            state.object("billing").addProperty(field, value);
        }
    }

    /** Every request received so far, oldest first. */
    public List<Received> requests() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The latest request with this method whose path contains pathPart, or null. */
    public Received lastRequest(String method, String pathPart) {
        List<Received> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            Received r = all.get(i);
            if (r.method.equalsIgnoreCase(method) && r.path.contains(pathPart)) {
                return r;
            }
        }
        return null;
    }

    void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod().toUpperCase(Locale.US);
        String fullPath = exchange.getRequestURI().getRawPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            headers.put(h.getKey().toLowerCase(Locale.US), h.getValue().isEmpty() ? "" : h.getValue().get(0));
        }
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        received.add(new Received(method, decode(fullPath), query, body));

        Reply reply;
        try {
            if (maintenance != null) {
                throw new Fail(503, "999", maintenance);
            }
            Object result;
            synchronized (state) {
                result = dispatch(method, fullPath, query, headers, body);
            }
            reply = toReply(result);
        } catch (Fail fail) {
            reply = error(fail.status, fail.code, fail.getMessage());
        } catch (RuntimeException e) {
            reply = error(500, "500", String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.body.length == 0) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            exchange.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private Object dispatch(String method, String fullPath, Map<String, String> query,
                            Map<String, String> headers, String body) {
        for (String prefix : PREFIXES) {
            if (!fullPath.startsWith(prefix)) {
                continue;
            }
            String path = fullPath.substring(prefix.length());
            for (Route route : routes) {
                if (!route.method.equals(method)) {
                    continue;
                }
                Matcher m = route.pattern.matcher(path);
                if (m.matches()) {
                    Call call = new Call(method, path, query, headers, body);
                    for (int i = 0; i < route.names.size(); i++) {
                        call.vars.put(route.names.get(i), decode(m.group(i + 1)));
                    }
                    return route.handler.handle(call);
                }
            }
        }
        throw new Fail(404, "NOT_FOUND", "No such resource: " + method + " " + fullPath);
    }

    private static Reply toReply(Object result) {
        if (result instanceof Reply) {
            return (Reply) result;
        }
        String text = result == null ? "{}" : result instanceof JsonElement ? result.toString() : Json.gson.toJson(result);
        return new Reply(200, "application/json", text.getBytes(StandardCharsets.UTF_8));
    }

    /** The error body GlobalErrorHandler reads: a top-level code and message and an errors array. */
    static Reply error(int status, String code, String message) {
        JsonObject detail = Json.obj("code", code, "message", message);
        JsonObject body = Json.obj("code", code, "message", message, "errors", Json.arr(detail));
        return new Reply(status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A one-page PDF document with a title and a line of text (bills, agreements). */
    static Reply pdf(String title, String text) {
        String content = "BT /F1 18 Tf 72 720 Td (" + pdfText(title) + ") Tj /F1 11 Tf 0 -28 Td (" + pdfText(text) + ") Tj ET";
        String[] objects = {
            "<</Type/Catalog/Pages 2 0 R>>",
            "<</Type/Pages/Kids[3 0 R]/Count 1>>",
            "<</Type/Page/Parent 2 0 R/MediaBox[0 0 612 792]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
            "<</Length " + content.length() + ">>\nstream\n" + content + "\nendstream",
            "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.US, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return new Reply(200, "application/pdf", pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    private static String pdfText(String s) {
        return s.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decodeForm(name), decodeForm(value));
        }
        return map;
    }

    private static String decodeForm(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
