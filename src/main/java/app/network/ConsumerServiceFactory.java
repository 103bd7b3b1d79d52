package app.network;

import android.content.Context;

import app.environment.repository.EnvironmentRepositoryImpl;

import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Builds the sign-in services on the base service URL of the current environment. Requests get
 * the common headers and are signed; any token travels in the headers the service methods declare.
 */
public final class ConsumerServiceFactory extends BaseServiceFactory {
  private final RequestHeaders commonHeaders;

  public ConsumerServiceFactory(
      EnvironmentRepositoryImpl environmentRepository,
      Moshi moshi,
      RequestHeaders commonHeaders,
      Context context) {
    super(environmentRepository, moshi);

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
    builder.addInterceptor(new Interceptor() {
      @Override
      public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(signRequest(
            RequestHeaders.addRequiredHeaders(commonHeaders, chain.request(), null, 2, null).build()));
      }
    });
    return builder.build();
  }
}
