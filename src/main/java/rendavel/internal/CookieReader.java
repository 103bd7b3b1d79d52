/*
 * Singleton that copies the Set-Cookie header values of an HTTP connection's response into a new
 * list.
 */
package rendavel.internal;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public final class CookieReader {

    public static final CookieReader INSTANCE = new CookieReader();

    private CookieReader() {}


    /**
     * Returns an empty list, never null, when the response has no Set-Cookie header.
     */
    public final List<String> getSetCookies(HttpURLConnection conn) {
        List<String> cookies = new ArrayList<String>();
        List<String> setCookies = conn.getHeaderFields().get("Set-Cookie");
        if (setCookies != null) {
            for (String cookie : setCookies) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
