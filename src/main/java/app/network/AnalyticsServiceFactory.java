package app.network;

import app.environment.repository.EnvironmentRepositoryImpl;

import com.squareup.moshi.Moshi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Builds the analytics report services on the analytics URL of the current environment, with no
 * headers, token or signing.
 */
public final class AnalyticsServiceFactory extends BaseServiceFactory {

  public AnalyticsServiceFactory(EnvironmentRepositoryImpl environmentRepository, Moshi moshi) {
    super(environmentRepository, moshi);
  }

  public <T> T createService(Class<T> serviceType) {
    OkHttpClient client = new OkHttpClient.Builder()
        .connectTimeout(45L, TimeUnit.SECONDS)
        .writeTimeout(45L, TimeUnit.SECONDS)
        .build();
    return createRetrofitService(getEnvironmentRepository().getEnvironment().getBaseAnalyticsUrl(),
        serviceType, client);
  }
}
