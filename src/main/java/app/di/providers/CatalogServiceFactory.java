/*
 * Supplies an AccountApi by taking an OauthServiceFactory from its provider and passing it to
 * RepositoryModule.provideAccountService, and throws NullPointerException if the module returns
 * null.
 */
package app.di.providers;

import app.account.api.AccountApi;
import app.network.OauthServiceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CatalogServiceFactory implements Provider<AccountApi> {
  private final RepositoryModule module;

  private final Provider<OauthServiceFactory> dependency;

  public CatalogServiceFactory(RepositoryModule module,
      Provider<OauthServiceFactory> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  public static CatalogServiceFactory create(RepositoryModule module,
      Provider<OauthServiceFactory> dependency) {
    return new CatalogServiceFactory(module, dependency);
  }

  public static AccountApi provide(RepositoryModule module, OauthServiceFactory oauthServiceFactory) {
    return Preconditions.checkNotNull(module.provideAccountService(oauthServiceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AccountApi get() {
    // The OauthServiceFactory is requested again on every call and no AccountApi is cached here,
    // so whether instances are reused depends on the injected provider and the module.
    return provide(module, dependency.get());
  }
}
