package app.network;

import android.content.Context;

import app.environment.repository.EnvironmentRepositoryImpl;

import com.evdaro.core.authentication.OauthRepository;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds the services of the signed-in customer on the base service URL of the current
 * environment. Every request gets the common headers and the OAuth access token, and is then
 * signed. A 401 is not handled here: the repositories retry after a session refresh.
 */
public final class OauthServiceFactory extends BaseServiceFactory {
  private final OauthRepository oauthRepository;
  private final RequestHeaders commonHeaders;

  public OauthServiceFactory(
      EnvironmentRepositoryImpl environmentRepository,
      Moshi moshi,
      OauthRepository oauthRepository,
      RequestHeaders commonHeaders,
      Context context) {
    super(environmentRepository, moshi);

    this.oauthRepository = oauthRepository;
    this.commonHeaders = commonHeaders;
  }

  public <T> T createService(Class<T> serviceType) {
    return createRetrofitService(getEnvironmentRepository().getEnvironment().getBaseServiceUrl(),
        serviceType, buildHttpClient());
  }

  private OkHttpClient buildHttpClient() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.connectTimeout(45L, TimeUnit.SECONDS);
    builder.readTimeout(45L, TimeUnit.SECONDS);
    builder.writeTimeout(45L, TimeUnit.SECONDS);
    builder.addInterceptor(new AccessTokenInterceptor());
    return builder.build();
  }

  private final class AccessTokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
      // The token is read on each request, so a refreshed token reaches the retried call.
      Request.Builder builder =
          RequestHeaders.addRequiredHeaders(commonHeaders, chain.request(), null, 2, null);
      builder.header("access_token", oauthRepository.getAccessToken());
      return chain.proceed(signRequest(builder.build()));
    }
  }
}
