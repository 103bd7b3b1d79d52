/*
 * Supplies an OrderApi from the module's provideOrderService, which receives an
 * OauthServiceFactory, an AemIconLoader and a Moshi. Its dependencies match
 * ProvidesCartApiFactory's type for type, but it calls a different module method. The proxy turns
 * a null module result into a NullPointerException. The OrderApi it returns is the input type of
 * ProvidesOrderRepositoryFactory.
 */
package app.di.providers;

import app.data.order.OrderApi;
import app.datasource.AemIconLoader;
import app.network.OauthServiceFactory;
import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesOrderApiFactory implements Provider {
  private final RepositoryModule module;

  private final Provider<OauthServiceFactory> oauthServiceFactoryProvider;

  private final Provider<AemIconLoader> aemIconLoaderProvider;

  /**
   * Holds the Moshi provider; its value becomes the third argument of provideOrderService.
   */
  private final Provider<Moshi> environmentProvider;

  public ProvidesOrderApiFactory(
      RepositoryModule module,
      Provider<OauthServiceFactory> oauthServiceFactoryProvider,
      Provider<AemIconLoader> aemIconLoaderProvider,
      Provider<Moshi> environmentProvider) {
    this.module = module;
    this.oauthServiceFactoryProvider = oauthServiceFactoryProvider;
    this.aemIconLoaderProvider = aemIconLoaderProvider;
    this.environmentProvider = environmentProvider;
  }

  public static ProvidesOrderApiFactory create(
      RepositoryModule module,
      Provider<OauthServiceFactory> oauthServiceFactoryProvider,
      Provider<AemIconLoader> aemIconLoaderProvider,
      Provider<Moshi> environmentProvider) {
    return new ProvidesOrderApiFactory(module, oauthServiceFactoryProvider, aemIconLoaderProvider, environmentProvider);
  }

  /**
   * Static entry for callers that already hold the three values; it skips the providers but keeps
   * the same null check.
   */
  public static OrderApi proxyProvidesOrderApi(RepositoryModule instance,
      OauthServiceFactory authServiceFactory, AemIconLoader aemIconLoader, Moshi analytics) {
    return Preconditions.checkNotNull(instance.provideOrderService(authServiceFactory, aemIconLoader, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OrderApi get() {
    // Evaluated left to right: OAuth factory, icon loader, then Moshi. All three are requested again
    // on every call.
    return proxyProvidesOrderApi(module, oauthServiceFactoryProvider.get(), aemIconLoaderProvider.get(), environmentProvider.get());
  }
}
