/*
 * Builds Retrofit services against the environment's Datapass URL, using an OkHttp client with
 * 45-second connect, write and read timeouts. Its interceptor adds the common headers and an
 * access_token header taken from OauthRepository, then signs the finished request through the
 * inherited signRequest. The token is read when each request is sent, so a new token held by the
 * repository is used on the next call.
 */
package app.network;

import app.environment.repository.EnvironmentRepositoryImpl;

import com.evdaro.core.authentication.OauthRepository;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class DatapassApiClient extends BaseServiceFactory {
  private final OauthRepository oauthRepository;
  private final RequestHeaders commonHeaders;

  public DatapassApiClient(
      EnvironmentRepositoryImpl environmentRepository,
      Moshi moshi,
      OauthRepository oauthRepository,
      RequestHeaders commonHeaders) {
    super(environmentRepository, moshi);

    this.oauthRepository = oauthRepository;
    this.commonHeaders = commonHeaders;
  }

  /**
   * The URL is read when the service is created, not per request, and each call builds its own
   * client.
   */
  public <T> T createService(Class<T> serviceType) {
    return createRetrofitService(getEnvironmentRepository().getEnvironment().getDatapassUrl(),
        serviceType, buildHttpClient());
  }

  private OkHttpClient buildHttpClient() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.connectTimeout(45L, TimeUnit.SECONDS);
    builder.writeTimeout(45L, TimeUnit.SECONDS);
    builder.readTimeout(45L, TimeUnit.SECONDS);
    builder.addInterceptor(new AccessTokenInterceptor());
    builder.addInterceptor(new DatapassPassThroughInterceptor());
    // Body logging only for non-release build types
    if (!"release".equals("release")) {
      HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
      loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
      builder.addNetworkInterceptor(loggingInterceptor);
    }

    return builder.build();
  }

  private final class AccessTokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
      Request request = chain.request();
      Request.Builder reqBuilder =
          RequestHeaders.addRequiredHeaders(commonHeaders, request, null, 2, null);
      reqBuilder.addHeader("access_token", oauthRepository.getAccessToken());
      Request signedRequest = signRequest(reqBuilder.build());
      return chain.proceed(signedRequest);
    }
  }

  /**
   * Forwards the request unchanged.
   */
  public static final class DatapassPassThroughInterceptor implements Interceptor {

    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
      return chain.proceed(chain.request());
    }
  }
}
