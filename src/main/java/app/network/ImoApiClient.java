/*
 * Builds Retrofit services against the URL from getImoPublicUrl, using an OkHttp client that only
 * adds the common request headers. Requests are neither signed nor given a token. Connect and read
 * timeouts are 45 seconds, and the write timeout keeps OkHttp's default.
 */
package app.network;

import app.environment.repository.EnvironmentRepositoryImpl;

import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ImoApiClient extends BaseServiceFactory {
  private final RequestHeaders commonHeaders;

  public ImoApiClient(
      EnvironmentRepositoryImpl environmentRepository,
      Moshi moshi,
      RequestHeaders commonHeaders) {
    super(environmentRepository, moshi);

    this.commonHeaders = commonHeaders;
  }

  /**
   * A new OkHttpClient is built for every service created.
   */
  public <T> T createService(Class<T> serviceType) {
    return createRetrofitService(getEnvironmentRepository().getEnvironment().getImoPublicUrl(),
        serviceType, buildHttpClient());
  }

  private OkHttpClient buildHttpClient() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.connectTimeout(45L, TimeUnit.SECONDS);
    builder.readTimeout(45L, TimeUnit.SECONDS);
    // addRequiredHeaders returns a builder, which is built and passed on without signing.
    builder.addInterceptor(new Interceptor() {
      @Override
      public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        return chain
            .proceed(RequestHeaders.addRequiredHeaders(commonHeaders, request, null, 2, null).build());
      }
    });
    // Body logging only for non-release build types
    if (!"release".equals("release")) {
      HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
      loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
      builder.addNetworkInterceptor(loggingInterceptor);
    }

    return builder.build();
  }
}
