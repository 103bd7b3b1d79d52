/*
 * Downloads a URL into a local file as a Completable. On each subscription it builds an OkHttp
 * client whose interceptor adds the common headers and access token and passes the request through
 * HmacSigner. It then runs the call synchronously and streams the body to disk through
 * ResponseFileWriter. A failure at any step ends the Completable with an error instead of
 * completing it. The returned stream is wrapped with useAllUtils, which adds the network check,
 * session retry and scheduling transformers.
 */
package app.rx.download;

import app.datasource.HmacSigner;
import app.datasource.RxExtensionsKt;
import app.network.RequestHeaders;

import com.evdaro.core.authentication.OauthRepository;
import com.evdaro.core.util.files.FileDownloadRepository;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

import java.io.IOException;

public final class OkHttpFileDownloader implements FileDownloadRepository {
  private final OauthRepository oauthRepository;
  private final RequestHeaders commonHeaders;

  public OkHttpFileDownloader(OauthRepository oauthRepository, RequestHeaders commonHeaders) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oauthRepository, "oauthRepository");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(commonHeaders, "commonHeaders");
    this.oauthRepository = oauthRepository;
    this.commonHeaders = commonHeaders;
  }

  @Override
  public io.reactivex.Completable downloadFile(final String fileUrl, final String fileName) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileUrl, "fileUrl");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileName, "fileName");
    io.reactivex.Completable completable = io.reactivex.Completable.create(new io.reactivex.CompletableOnSubscribe() {
      @Override
      public final void subscribe(io.reactivex.CompletableEmitter subscriber) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscriber, "subscriber");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (!kotlin.jvm.internal.Intrinsics.areEqual("release", "release")) {
          okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
          logging.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.HEADERS);
          builder.addNetworkInterceptor(logging);
        }
        builder.addInterceptor(new AuthInterceptor());
        OkHttpClient client = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(fileUrl);
        Request request = requestBuilder.build();
        ResponseBody body;
        try {
          // execute blocks the subscribing thread, which is the one chosen by the transformers
          // useAllUtils applies.
          Response response = client.newCall(request).execute();
          // isSuccessful holds only for codes 200 to 299, so a 404 or 500 closes the response and
          // ends with DownloadFailedException rather than writing an error page to the file.
          if (!response.isSuccessful()) {
            response.close();
            subscriber.onError(new DownloadFailedException());
            return;
          }
          body = response.body();
        } catch (IOException e) {
          // I/O failures from the call are passed downstream unchanged, not wrapped.
          subscriber.onError(e);
          return;
        }
        if (body == null) {
          subscriber.onError(new DownloadFailedException());
          return;
        }
        try {
          // fileName is used by the writer as a full file path; a false return, meaning the copy
          // failed, becomes DownloadFailedException.
          if (ResponseFileWriter.instance.writeResponseToFile(body, fileName)) {
            subscriber.onComplete();
          } else {
            subscriber.onError(new DownloadFailedException());
          }
        } catch (Exception e) {
          subscriber.onError(e);
        } finally {
          // The body is closed on every path once obtained, including when the writer throws.
          body.close();
        }
      }
    });
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(completable, "Completable.create { sub…)\n            }\n        }");
    return RxExtensionsKt.useAllUtils(completable);
  }

  /**
   * Adds the common headers and the access token to each request and signs it
   */
  private final class AuthInterceptor implements Interceptor {

    public AuthInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chain, "chain");
      Request request = chain.request();
      // Signing comes last, on the request that already holds the common headers and access_token.
      Request.Builder newBuilder = RequestHeaders.addRequiredHeaders(commonHeaders, request, null, 2, null);
      // The token is read on every request, so whatever token is current at send time is used.
      newBuilder.addHeader("access_token", oauthRepository.getAccessToken());
      Request authorizedRequest = newBuilder.build();
      return chain.proceed(HmacSigner.instance.signRequest(authorizedRequest));
    }
  }
}
