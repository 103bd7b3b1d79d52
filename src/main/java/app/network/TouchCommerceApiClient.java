/*
 * Builds Retrofit services against the environment's TouchCommerce URL. The OkHttp client puts a
 * bearer token from ChatEngagementRepository on every request and declares a form-encoded content
 * type. Connect and read timeouts are 45 seconds, and neither common headers nor signing are
 * applied. The chat repository is kept in a field, exposed through a getter and read by the inner
 * AuthInterceptor when each request is sent.
 */
package app.network;

import app.environment.repository.EnvironmentRepositoryImpl;

import com.evdaro.core.authentication.OauthRepository;
import com.evdaro.core.chat.ChatEngagementRepository;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class TouchCommerceApiClient extends BaseServiceFactory {
  /**
   * AuthInterceptor reads this on every request, so the bearer token reflects its value at send
   * time.
   */
  private ChatEngagementRepository chatEngagementRepository;

  public TouchCommerceApiClient(
      EnvironmentRepositoryImpl environmentRepository,
      Moshi moshi,
      OauthRepository oauthRepository,
      ChatEngagementRepository chatEngagementRepository) {
    super(environmentRepository, moshi);

    this.chatEngagementRepository = chatEngagementRepository;
  }

  public <T> T createService(Class<T> serviceType) {
    return createRetrofitService(
        getEnvironmentRepository().getEnvironment().getTouchCommerceUrl(), serviceType,
        buildHttpClient());
  }

  private OkHttpClient buildHttpClient() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.connectTimeout(45L, TimeUnit.SECONDS);
    builder.readTimeout(45L, TimeUnit.SECONDS);
    builder.addInterceptor(new AuthInterceptor());
    builder.addInterceptor(new TouchCommercePassThroughInterceptor());
    // Body logging only for non-release build types
    if (!"release".equals("release")) {
      HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
      loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
      builder.addNetworkInterceptor(loggingInterceptor);
    }
    return builder.build();
  }

  /**
   * Gives other code the same repository instance that the interceptor reads.
   */
  public final ChatEngagementRepository getChatEngagementRepository() {
    return chatEngagementRepository;
  }

  private final class AuthInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
      Request request = chain.request();
      // addHeader appends rather than replacing any existing header of the same name, and the
      // token is fetched fresh for this request.
      Request.Builder newRequest = request.newBuilder()
          .addHeader("Authorization", "Bearer " + chatEngagementRepository.getNuanceAccessToken())
          .addHeader("Content-Type", "application/x-www-form-urlencoded");
      return chain.proceed(newRequest.build());
    }
  }

  /**
   * Forwards the request unchanged.
   */
  public static final class TouchCommercePassThroughInterceptor implements Interceptor {

    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
      return chain.proceed(chain.request());
    }
  }
}
