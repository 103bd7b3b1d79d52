package app.network;

import app.datasource.HmacSigner;
import app.environment.repository.EnvironmentRepositoryImpl;

import com.squareup.moshi.Moshi;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Base of the Retrofit client factories. Subclasses pick the base URL from the current
 * environment and build their own OkHttpClient; bodies go through the shared Moshi instance and
 * calls come back as RxJava 2 types.
 */
public abstract class BaseServiceFactory {
  private final EnvironmentRepositoryImpl environmentRepository;
  private final Moshi moshi;

  protected BaseServiceFactory(EnvironmentRepositoryImpl environmentRepository, Moshi moshi) {
    this.environmentRepository = environmentRepository;
    this.moshi = moshi;
  }

  public final EnvironmentRepositoryImpl getEnvironmentRepository() {
    return environmentRepository;
  }

  protected final <T> T createRetrofitService(String baseUrl, Class<T> serviceType,
      OkHttpClient httpClient) {
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(httpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build();
    return retrofit.create(serviceType);
  }

  /**
   * Adds the Content-MD5 and authorization headers over the request as it stands.
   */
  protected final Request signRequest(Request request) throws IOException {
    return HmacSigner.instance.signRequest(request);
  }
}
