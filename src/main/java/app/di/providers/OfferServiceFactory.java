/*
 * Supplies a PromotionsService by taking an OauthServiceFactory from its provider and passing it
 * to RepositoryModule.providePromotionsService.
 */
package app.di.providers;

import app.network.OauthServiceFactory;
import app.promotions.network.PromotionsService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OfferServiceFactory implements Provider<PromotionsService> {
  private final RepositoryModule module;

  private final Provider<OauthServiceFactory> dependency;

  public OfferServiceFactory(RepositoryModule module,
      Provider<OauthServiceFactory> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  public static OfferServiceFactory create(RepositoryModule module,
      Provider<OauthServiceFactory> dependency) {
    return new OfferServiceFactory(module, dependency);
  }

  public static PromotionsService provide(RepositoryModule module,
      OauthServiceFactory oauthServiceFactory) {
    // checkNotNull turns a null module result into a NullPointerException with this message, so
    // neither get() nor a direct caller of provide receives null.
    return Preconditions.checkNotNull(module.providePromotionsService(oauthServiceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PromotionsService get() {
    // The OauthServiceFactory is resolved on each call and nothing is cached here.
    return provide(module, dependency.get());
  }
}
