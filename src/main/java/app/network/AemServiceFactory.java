package app.network;

import app.environment.repository.EnvironmentRepositoryImpl;

import com.squareup.moshi.Moshi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Builds the content services on the AEM URL of the current environment. Content is public: no
 * headers, no token, no signing.
 */
public final class AemServiceFactory extends BaseServiceFactory {

  public AemServiceFactory(EnvironmentRepositoryImpl environmentRepository, Moshi moshi) {
    super(environmentRepository, moshi);
  }

  public <T> T createService(Class<T> serviceType) {
    OkHttpClient client = new OkHttpClient.Builder()
        .connectTimeout(45L, TimeUnit.SECONDS)
        .readTimeout(45L, TimeUnit.SECONDS)
        .build();
    return createRetrofitService(getEnvironmentRepository().getEnvironment().getBaseAEMUrl(),
        serviceType, client);
  }
}
