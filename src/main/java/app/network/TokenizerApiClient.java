/*
 * Builds Retrofit services against the environment's tokenizer URL, using an OkHttp client with
 * 45-second connect, write and read timeouts. Unlike the other clients here, it applies no common
 * headers, token or signing. Its one custom interceptor forwards each request unchanged.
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

public final class TokenizerApiClient extends BaseServiceFactory {
  public TokenizerApiClient(
      EnvironmentRepositoryImpl environmentRepository,
      Moshi moshi) {
    super(environmentRepository, moshi);
  }

  /**
   * The URL is read when the service is created, and each call builds its own client.
   */
  public <T> T createService(Class<T> serviceType) {
    return createRetrofitService(getEnvironmentRepository().getEnvironment().getTokenizerUrl(),
        serviceType, buildHttpClient());
  }

  private OkHttpClient buildHttpClient() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.connectTimeout(45L, TimeUnit.SECONDS);
    builder.writeTimeout(45L, TimeUnit.SECONDS);
    builder.readTimeout(45L, TimeUnit.SECONDS);
    builder.addInterceptor(new TokenizerPassThroughInterceptor());
    // Body logging only for non-release build types
    if (!"release".equals("release")) {
      HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
      loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
      builder.addInterceptor(loggingInterceptor);
    }

    return builder.build();
  }

  /**
   * Being a public static nested class, it can be created without a client instance, and it
   * neither reads nor changes the request.
   */
  public static final class TokenizerPassThroughInterceptor implements Interceptor {

    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
      Request request = chain.request();
      return chain.proceed(request);
    }
  }
}
