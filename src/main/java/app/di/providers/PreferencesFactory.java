/*
 * Supplies a BillingService by taking an OauthServiceFactory from its provider and passing it to
 * RepositoryModule.provideBillingService; a null result is rejected with NullPointerException.
 */
package app.di.providers;

import app.billing.BillingService;
import app.network.OauthServiceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesFactory implements Provider<BillingService> {
  private final RepositoryModule module;

  private final Provider<OauthServiceFactory> dependency;

  public PreferencesFactory(RepositoryModule module, Provider<OauthServiceFactory> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  public static PreferencesFactory create(RepositoryModule module,
      Provider<OauthServiceFactory> dependency) {
    return new PreferencesFactory(module, dependency);
  }

  public static BillingService provide(RepositoryModule module,
      OauthServiceFactory oauthServiceFactory) {
    return Preconditions.checkNotNull(module.provideBillingService(oauthServiceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BillingService get() {
    // Resolves the OauthServiceFactory only when called, never at construction, and keeps no
    // BillingService between calls, so every request reaches the module.
    return provide(module, dependency.get());
  }
}
