/*
 * Adds an HMAC-style authorization header to an OkHttp request. Every header except Content-Type
 * is collected into a map, and Content-Type is kept apart. A body, if present, is read as UTF-8
 * text and its MD5 hex is added as Content-MD5. The map, method, full URL, content type, body text
 * and app context then go to QuvRegistrationService.getMuleAuthorization, and its result, with
 * newlines removed, is added to a copy of the request.
 */
package app.datasource;

import android.content.Context;

import com.evdaro.psdg.apis.provider.InitLibProvider;
import com.evdaro.psdg.apis.service.QuvRegistrationService;

import device.info.AppUtil;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import java.io.IOException;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HmacSigner {
    public static final HmacSigner instance = new HmacSigner();

    private HmacSigner() {
    }

    /**
     * The application context in InitLibProvider.appContext must be set before this is called. The
     * returned request is a new one built from the original.
     */
    public final Request signRequest(Request request) throws IOException {
        Intrinsics.checkNotNullParameter(request, "request");
        String postBody;
        RequestBody requestBody;
        Request.Builder builder = request.newBuilder();
        String contentType;

        HashMap hashMap = new HashMap();

        // Every header except Content-Type goes into the signature
        Headers headers = request.headers();
        if (headers != null) {
            contentType = null;
            // Headers.get returns the last value for a name, so a repeated header adds only its
            // last value to the map.
            for (String name : headers.names()) {
                if (!Intrinsics.areEqual("Content-Type", name)) {

                    Logger.debug("HMAC", "name=" + name + " value=" + headers.get(name));

                    String value = headers.get(name);
                    // A header with no value is entered into the map as an empty string.
                    if (value == null) {
                        value = "";
                    }
                    hashMap.put(name, value);


                } else {
                    // Content-Type is passed to the signer as its own argument and is left out of
                    // the header map.
                    contentType = headers.get(name);
                    String value = headers.get(name);
                    Intrinsics.checkNotNull(value);
                    Logger.debug("HMAC", "Content-Type" + '=' + value);
                }
            }
        } else {
            contentType = null;
        }
        // Content-MD5 goes only onto the builder, not into the header map. A request without a
        // body gets no Content-MD5 and is signed with a null body.
        if ((requestBody = request.body()) != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);

            postBody = buffer.readUtf8();

            String md5 = AppUtil.md5Hex(postBody);
            Intrinsics.checkNotNullExpressionValue(md5, "AppUtil.md5(postBodyString)");
            builder.addHeader("Content-MD5", md5);
        } else {
            postBody = null;
        }
        Logger.debug("HMAC", "method=" + request.method() + " url=" + request.url().toString() + " contentType=" + contentType + " postBody=" + postBody);

        String method = request.method();
        String url = request.url().toString();
        Context context = InitLibProvider.appContext;
        Intrinsics.checkNotNull(context);
        String mule = QuvRegistrationService.getMuleAuthorization(hashMap, method, url, contentType, postBody, context);
        Intrinsics.checkNotNullExpressionValue(mule, "DeviceQuvService.getDefa\u2026ostBodyString, context!!)");
        // Removes every newline so that the signature fits in a single header value.
        String authorization = StringsKt.replace(mule, "\n", "", false);
        Logger.debug("HMAC", "Hmac authorization=" + authorization);

        builder.addHeader("authorization", authorization);

        return builder.build();
    }
}
