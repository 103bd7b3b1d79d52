/*
 * Runs the two-step gateway exchange over HttpURLConnection. initiate posts the encoded identity
 * and returns the challenge with the response's Set-Cookie values, and conclude posts the SIM
 * answer with those cookies and returns the token. Both go through post, which sends the JSON
 * body, and read, which turns any status but 200 into an IdentifyException carrying that status as
 * its code. Each connection is disconnected in a finally block after the reply is parsed.
 */
package rendavel.internal;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;

import sdk.identify.error.IdentifyException;
import sdk.identify.log.Logger;

/**
 * The two calls of the EAP-AKA token exchange with the gateway. Both post JSON to the endpoint
 * of the terminal parameters: initiate sends the encoded identity and gets a challenge, conclude
 * sends the answer with the initiate cookies and gets the token. Any reply but 200 fails.
 */
public final class DegHttpClient {

    private static final Logger LOG = Logger.factory.getLogger(DegHttpClient.class);

    public AuthenticationResponse initiate(CommonParams params, String encodedIdentity) throws Exception {
        JSONObject body = new JSONObject().put("identity", encodedIdentity);
        HttpURLConnection conn = post(params, body, null);
        try {
            JSONObject answer = read(conn);
            // Cookies are taken from the same connection after the body was read and before
            // disconnect, so conclude can send the session back.
            return new AuthenticationResponse(answer.getString("challenge"), CookieReader.INSTANCE.getSetCookies(conn), null);
        } finally {
            conn.disconnect();
        }
    }

    public AuthenticationResponse conclude(CommonParams params, String uccResponse, List<String> cookies) throws Exception {
        JSONObject body = new JSONObject().put("response", uccResponse);
        HttpURLConnection conn = post(params, body, cookies);
        try {
            return new AuthenticationResponse(null, null, read(conn).getString("token"));
        } finally {
            conn.disconnect();
        }
    }

    private HttpURLConnection post(CommonParams params, JSONObject body, List<String> cookies) throws Exception {
        String url = params.endpointUrl() + params.buildQuery();
        LOG.debug("post " + url);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json");
        if (cookies != null) {
            for (String cookie : cookies) {
                // Only the name=value part goes back, so "SID=ab; Path=/; HttpOnly" is sent as
                // "SID=ab".
                conn.addRequestProperty("Cookie", cookie.split(";", 2)[0]);
            }
        }
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return conn;
    }

    private JSONObject read(HttpURLConnection conn) throws Exception {
        int code = conn.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            // A 403 reply becomes errorCode "403", and the body is not read.
            throw new IdentifyException(String.valueOf(code), "gateway answered " + code);
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // Reads in 4096-byte chunks until read returns -1 at the end of the stream, then
            // parses the whole body as one JSON object; a missing challenge or token key makes
            // getString throw.
            while ((count = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, count);
            }
            return new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        }
    }
}
