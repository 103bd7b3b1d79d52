/*
 * Supplies a FutureDatedPaymentApi by taking an OauthServiceFactory from its provider and passing
 * it to RepositoryModule.provideFutureDatedPaymentService; checkNotNull rejects a null result.
 */
package app.di.providers;

import app.network.OauthServiceFactory;
import app.payment.api.FutureDatedPaymentApi;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationServiceFactory implements Provider<FutureDatedPaymentApi> {
  private final RepositoryModule module;

  private final Provider<OauthServiceFactory> dependency;

  public LocationServiceFactory(RepositoryModule module,
      Provider<OauthServiceFactory> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  public static LocationServiceFactory create(RepositoryModule module,
      Provider<OauthServiceFactory> dependency) {
    return new LocationServiceFactory(module, dependency);
  }

  public static FutureDatedPaymentApi provide(RepositoryModule module,
      OauthServiceFactory oauthServiceFactory) {
    return Preconditions.checkNotNull(module.provideFutureDatedPaymentService(oauthServiceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FutureDatedPaymentApi get() {
    // The OauthServiceFactory is requested on every call and this class keeps no instance between
    // calls, so sharing one FutureDatedPaymentApi depends on the provider and the module.
    return provide(module, dependency.get());
  }
}
