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
    kotlin.i0.d.k.e(oauthRepository, "oauthRepository");
    kotlin.i0.d.k.e(commonHeaders, "commonHeaders");
    this.oauthRepository = oauthRepository;
    this.commonHeaders = commonHeaders;
  }

  @Override
  public io.reactivex.Completable downloadFile(final String fileUrl, final String fileName) {
    kotlin.i0.d.k.e(fileUrl, "fileUrl");
    kotlin.i0.d.k.e(fileName, "fileName");
    // The whole download runs on subscription, with a new client built for each call. Each handled
    // path sends one error or completion and then returns.
    io.reactivex.Completable completable = io.reactivex.Completable.i(new io.reactivex.CompletableOnSubscribe() {
      @Override
      public final void a(io.reactivex.CompletableEmitter subscriber) {
        kotlin.i0.d.k.e(subscriber, "subscriber");
        OkHttpClient.a_2 builder = new OkHttpClient.a_2();
        if (!kotlin.i0.d.k.a("release", "release")) {
          okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor(null, 1, null);
          logging.c(okhttp3.logging.HttpLoggingInterceptor.a_3.HEADERS);
          builder.b(logging);
        }
        builder.a(new AuthInterceptor());
        OkHttpClient client = builder.c();
        Request.a_2 requestBuilder = new Request.a_2();
        requestBuilder.i(fileUrl);
        Request request = requestBuilder.b();
        ResponseBody body;
        try {
          // Runs synchronously on whichever thread subscribes.
          Response response = client.b(request).execute();
          // A non-success status fails the download before the body is touched.
          if (!response.N()) {
            subscriber.a(new DownloadFailedException());
            return;
          }
          body = response.a();
        } catch (IOException e) {
          subscriber.a(e);
          return;
        }
        // A null body counts as a failed download, not as an empty file.
        if (body == null) {
          subscriber.a(new DownloadFailedException());
          return;
        }
        try {
          // The writer returns false instead of throwing, so both its failure paths end as errors
          // here.
          if (ResponseFileWriter.instance.writeResponseToFile(body, fileName)) {
            subscriber.onComplete();
          } else {
            subscriber.a(new DownloadFailedException());
          }
        } catch (Exception e) {
          subscriber.a(e);
        }
      }
    });
    kotlin.i0.d.k.d(completable, "Completable.create { sub…)\n            }\n        }");
    // Adds the network check, retry and schedulers; cache clearing is not included.
    return RxExtensionsKt.useAllUtils(completable);
  }

  /**
   * Adds the common headers and the access token to each request and signs it
   */
  private final class AuthInterceptor implements Interceptor {

    public AuthInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.a_2 chain) throws IOException {
      kotlin.i0.d.k.e(chain, "chain");
      Request request = chain.a();
      Request.a_2 newBuilder = RequestHeaders.newBuilder(commonHeaders, request, null, 2, null);
      newBuilder.a("access_token", oauthRepository.getAccessToken());
      Request authorizedRequest = newBuilder.b();
      // The request is signed only after the common headers and token are added, so the signer
      // gets the complete request.
      return chain.b(HmacSigner.instance.signRequest(authorizedRequest));
    }
  }
}
