/*
 * Supplies a Datapass2IERepository by wrapping a Datapass2IEService through the module's
 * provideDatapass2IERepository. The service is the type ProvidesDatapass2IEServiceFactory
 * produces, giving a type chain from DatapassApiClient to service to repository. Each get()
 * fetches the service and runs the module call again.
 */
package app.di.providers;

import com.evdaro.core.chat.Datapass2IERepository;
import com.evdaro.data.support.chat.Datapass2IEService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesDatapass2IERepositoryFactory implements Provider {
  private final RepositoryModule module;

  private final Provider<Datapass2IEService> datapass2IEServiceProvider;

  public ProvidesDatapass2IERepositoryFactory(RepositoryModule module,
      Provider<Datapass2IEService> datapass2IEServiceProvider) {
    this.module = module;
    this.datapass2IEServiceProvider = datapass2IEServiceProvider;
  }

  public static ProvidesDatapass2IERepositoryFactory create(RepositoryModule module,
      Provider<Datapass2IEService> datapass2IEServiceProvider) {
    return new ProvidesDatapass2IERepositoryFactory(module, datapass2IEServiceProvider);
  }

  public static Datapass2IERepository proxyProvidesDatapass2IERepository(RepositoryModule instance,
      Datapass2IEService datapass2IEService) {
    // checkNotNull passes a non-null repository straight through and throws NullPointerException
    // with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideDatapass2IERepository(datapass2IEService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Datapass2IERepository get() {
    return proxyProvidesDatapass2IERepository(module, datapass2IEServiceProvider.get());
  }
}
