/*
 * Supplies a CartApi from the module's provideCartService, given an OauthServiceFactory, an
 * AemIconLoader and a Moshi drawn from three providers. The constructor and create only store the
 * module and providers, and the work happens in get(). get() fetches all three values afresh and
 * hands them to the static proxy. The proxy calls the module and turns a null result into a
 * NullPointerException, so get() never returns null.
 */
package app.di.providers;

import app.data.order.CartApi;
import app.datasource.AemIconLoader;
import app.network.OauthServiceFactory;
import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesCartApiFactory implements Provider {
  private final RepositoryModule module;

  private final Provider<OauthServiceFactory> oauthServiceFactoryProvider;

  private final Provider<AemIconLoader> aemIconLoaderProvider;

  /**
   * Holds the Moshi provider; its value becomes the third argument of provideCartService.
   */
  private final Provider<Moshi> environmentProvider;

  public ProvidesCartApiFactory(
      RepositoryModule module,
      Provider<OauthServiceFactory> oauthServiceFactoryProvider,
      Provider<AemIconLoader> aemIconLoaderProvider,
      Provider<Moshi> environmentProvider) {
    this.module = module;
    this.oauthServiceFactoryProvider = oauthServiceFactoryProvider;
    this.aemIconLoaderProvider = aemIconLoaderProvider;
    this.environmentProvider = environmentProvider;
  }

  public static ProvidesCartApiFactory create(
      RepositoryModule module,
      Provider<OauthServiceFactory> oauthServiceFactoryProvider,
      Provider<AemIconLoader> aemIconLoaderProvider,
      Provider<Moshi> environmentProvider) {
    return new ProvidesCartApiFactory(module, oauthServiceFactoryProvider, aemIconLoaderProvider, environmentProvider);
  }

  /**
   * Static so code that already holds the three values can build the CartApi without a factory
   * instance; the null check still applies.
   */
  public static CartApi proxyProvidesCartApi(RepositoryModule instance,
      OauthServiceFactory authServiceFactory, AemIconLoader aemRepository, Moshi analytics) {
    return Preconditions.checkNotNull(instance.provideCartService(authServiceFactory, aemRepository, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CartApi get() {
    // Providers are queried left to right: OAuth factory first, then icon loader, then Moshi.
    return proxyProvidesCartApi(module, oauthServiceFactoryProvider.get(), aemIconLoaderProvider.get(), environmentProvider.get());
  }
}
