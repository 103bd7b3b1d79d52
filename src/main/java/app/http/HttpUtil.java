/*
 * Builds and runs HttpURLConnection requests with fixed timeouts, gzip negotiation and
 * caller-supplied headers. Callers open a connection with openGet or openPost, optionally send a
 * body with writeBody or writeBodyWithOptionalGzip, then call readResponse, which triggers the
 * exchange, inflates a gzip reply and collects the bytes. The static connectTimeout is shared by
 * all callers and is reset to -1 after each readResponse.
 */
package app.http;

import device.info.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HttpUtil {

    private static Logger LOG = Logger.forClass(HttpUtil.class);

    /**
     * While this is -1, new connections use a 30000 ms connect timeout. Any other value replaces
     * that default, and readResponse resets it to -1.
     */
    private static int connectTimeout = -1;

    /**
     * Returns an unconnected GET connection, so further request properties can still be set before
     * the first read.
     */
    public static HttpURLConnection openGet(String url,
                                            List<BasicNameValuePair> headers) throws IOException {
        URL theURL = new URL(url);
        // This is a JVM-wide system property, so it turns off keep-alive for every URL connection
        // in the process, not just this one.
        System.setProperty("http.keepAlive", "false");

        URLConnection urlConnection = theURL.openConnection();

        if ((theURL.getProtocol().toLowerCase(Locale.getDefault())
                .equals("https")) && (urlConnection instanceof HttpsURLConnection)) {
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) urlConnection;
        }

        // A URL whose connection is not HTTP-based would fail on this cast with a
        // ClassCastException.
        HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
        httpConnection.setRequestProperty("Accept-Encoding", "gzip");
        httpConnection.setRequestProperty("Content-Encoding", "gzip");

        httpConnection
                .setConnectTimeout((connectTimeout != -1) ? connectTimeout
                        : 30000);

        httpConnection.setReadTimeout(30000);

        httpConnection.setUseCaches(false);
        httpConnection.setRequestProperty("connection", "close");

        // Caller headers are applied last, so one with the same name replaces a default above,
        // such as Content-Type or connection.
        addHeaders(httpConnection, headers);

        return httpConnection;
    }

    /**
     * Returns an unconnected POST connection that expects a JSON body. doOutput must be set before
     * getOutputStream is called in writeBody.
     */
    public static HttpURLConnection openPost(String url,
                                             List<BasicNameValuePair> headers) throws IOException {
        URL theURL = new URL(url);
        System.setProperty("http.keepAlive", "false");

        URLConnection urlConnection = theURL.openConnection();

        if ((theURL.getProtocol().toLowerCase(Locale.getDefault())
                .equals("https")) && (urlConnection instanceof HttpsURLConnection)) {
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) urlConnection;
        }

        HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
        httpConnection.setRequestProperty("Content-Type", "application/json");
        httpConnection.setRequestProperty("Accept-Encoding", "gzip");

        httpConnection
                .setConnectTimeout((connectTimeout != -1) ? connectTimeout
                        : 30000);

        httpConnection.setReadTimeout(30000);

        httpConnection.setDoInput(true);
        httpConnection.setDoOutput(true);
        httpConnection.setUseCaches(false);
        httpConnection.setRequestProperty("connection", "close");

        addHeaders(httpConnection, headers);

        return httpConnection;
    }

    private static void addHeaders(HttpURLConnection httpConnection,
                                   List<BasicNameValuePair> headers) {
        if (null != headers) {
            for (NameValuePair pair : headers) {
                String name = pair.getName();
                String value = pair.getValue();
                httpConnection.setRequestProperty(name, value);
            }
        }
    }

    /**
     * Returns the full response body, or null if any exception occurs while reading; that
     * exception is logged, not thrown. Only a failure to close the stream propagates as an
     * IOException.
     */
    public static byte[] readResponse(HttpURLConnection httpConnection,
                                      ProgressListener progressListener) throws IOException {
        byte[] result = null;

        InputStream in = null;
        try {
            // Calling getResponseCode first sends the request and reads the status before the
            // input stream is opened.
            httpConnection.getResponseCode();
            in = httpConnection.getInputStream();

            if ("gzip".equals(httpConnection.getContentEncoding())) {
                in = new GZIPInputStream(new BufferedInputStream(in));
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int size;
            // Each chunk of up to 8192 bytes is reported to the listener as it arrives. For a gzip
            // reply, sizes are counted after decompression.
            while ((size = in.read(buffer)) > 0) {
                baos.write(buffer, 0, size);
                if (progressListener != null) {
                    progressListener.onProgress(size);
                }
            }

            result = baos.toByteArray();
        } catch (Exception e) {
            LOG.errorWithCause("readResult()", e);
        } finally {
            if (in != null) {
                in.close();
            }
        }
        connectTimeout = -1;

        return result;
    }

    public static void writeBody(HttpURLConnection httpURLConnection,
                                 byte[] body) throws IOException {
        writeBodyWithOptionalGzip(httpURLConnection, body, false);
    }

    /**
     * When gzip is used, the Content-Encoding header is set before getOutputStream, because
     * request properties can no longer change once the connection starts writing.
     */
    public static void writeBodyWithOptionalGzip(
            HttpURLConnection httpURLConnection, byte[] body, boolean useGzip)
            throws IOException {
        OutputStream out = null;
        try {
            if (useGzip) {
                httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                out = new GZIPOutputStream(httpURLConnection.getOutputStream());
            } else {
                out = new DataOutputStream(httpURLConnection.getOutputStream());
            }
            out.write(body);
            out.flush();
            out.close();
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    public interface ProgressListener {
        /**
         * @param len The number of bytes read from the server
         */
        void onProgress(int len);
    }
}
