/*
 * Rebuilds the expected Authorization header independently with HmacSHA256 and compares it with
 * what HmacSigner adds to OkHttp requests. The signed text for a POST is the method, URL, content
 * type and body MD5 hex, followed by the other headers as name:value lines, each line ending in a
 * newline. A GET without a body shows which lines stay empty, and switching to QA shows that the
 * key follows the environment.
 */
package app.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.evdaro.care.R;
import com.evdaro.psdg.apis.provider.InitLibProvider;

import device.info.AppUtil;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Request signing: the body's MD5 and an HMAC over method, URL, content type, body MD5 and the
 * other headers, keyed with the environment's signing key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HmacSignerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // HmacSigner is run against the Robolectric application, which is handed over through
        // InitLibProvider before each test.
        InitLibProvider.appContext = app;
    }

    private String expectedAuthorization(String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        byte[] key = app.getString(R.string.secret_key_lov_prod_sprint).getBytes(StandardCharsets.UTF_8);
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        // NO_WRAP keeps the Base64 signature on one line so that it is a valid header value.
        return "HMAC " + Base64.encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    @Test
    public void postIsSignedOverBodyAndHeadersButNotContentType() throws Exception {
        String body = "{\"amount\":\"12.50\"}";
        Request request = new Request.Builder()
                .url("http://127.0.0.1:8080/api/digital/v1/payments/accounts/42/payments")
                .header("Content-Type", "application/json")
                .header("access_token", "t1")
                .header("Accept", "application/json")
                .post(RequestBody.create(body, MediaType.get("application/json")))
                .build();

        Request signed = HmacSigner.instance.signRequest(request);

        assertEquals(AppUtil.md5Hex(body), signed.header("Content-MD5"));
        // The header lines come out as Accept then access_token, not in insertion order, and
        // Content-Type appears only as the third line, not among them.
        String text = "POST\nhttp://127.0.0.1:8080/api/digital/v1/payments/accounts/42/payments\n"
                + "application/json\n" + AppUtil.md5Hex(body) + "\n"
                + "Accept:application/json\naccess_token:t1\n";
        assertEquals(expectedAuthorization(text), signed.header("authorization"));
        assertFalse(signed.header("authorization").contains("\n"));
    }

    @Test
    public void getWithoutBodyHasNoContentMd5AndEmptyBodyLine() throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1:8080/api/digital/usr/users").build();

        Request signed = HmacSigner.instance.signRequest(request);

        assertNull(signed.header("Content-MD5"));
        // Without a body the content-type and MD5 lines are empty and there are no header lines,
        // so the text is the method, the URL and two blank lines.
        assertEquals(expectedAuthorization("GET\nhttp://127.0.0.1:8080/api/digital/usr/users\n\n\n"),
                signed.header("authorization"));
    }

    @Test
    public void qaEnvironmentSignsWithItsOwnKey() throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1:8080/a").build();
        String prod = HmacSigner.instance.signRequest(request).header("authorization");
        // The prod signature is taken before switching, so signing the same request twice shows
        // that only the key changed.
        device.info.DeviceInfo.setQaEnv(app);

        String qa = HmacSigner.instance.signRequest(request).header("authorization");

        assertTrue(qa.startsWith("HMAC "));
        assertFalse(prod.equals(qa));
    }
}
