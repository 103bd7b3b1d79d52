/*
 * Supplies a Datapass2IEService made by the module's provideDatapass2IEService from a
 * DatapassApiClient. get() fetches the client from its provider at call time and delegates to the
 * static proxy, which rejects a null result with NullPointerException. The resulting service type
 * is the input of ProvidesDatapass2IERepositoryFactory.
 */
package app.di.providers;

import app.network.DatapassApiClient;
import com.evdaro.data.support.chat.Datapass2IEService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesDatapass2IEServiceFactory implements Provider {
  private final RepositoryModule module;

  private final Provider<DatapassApiClient> datapassApiClientProvider;

  public ProvidesDatapass2IEServiceFactory(RepositoryModule module,
      Provider<DatapassApiClient> datapassApiClientProvider) {
    this.module = module;
    this.datapassApiClientProvider = datapassApiClientProvider;
  }

  public static ProvidesDatapass2IEServiceFactory create(RepositoryModule module,
      Provider<DatapassApiClient> datapassApiClientProvider) {
    return new ProvidesDatapass2IEServiceFactory(module, datapassApiClientProvider);
  }

  /**
   * Static so a caller already holding a DatapassApiClient can get the service without building a
   * provider; the null check still applies.
   */
  public static Datapass2IEService proxyProvidesDatapass2IEService(RepositoryModule instance,
      DatapassApiClient retrofitApiClient) {
    return Preconditions.checkNotNull(instance.provideDatapass2IEService(retrofitApiClient), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Datapass2IEService get() {
    return proxyProvidesDatapass2IEService(module, datapassApiClientProvider.get());
  }
}
