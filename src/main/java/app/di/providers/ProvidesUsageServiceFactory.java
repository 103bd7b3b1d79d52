/*
 * Supplies a UsageService from the module's provideUsageService, given an OauthServiceFactory, the
 * same input type that ProvidesChatDataFactory, ProvidesCartApiFactory and ProvidesOrderApiFactory
 * take. get() fetches that factory from its provider every time and hands it to the static proxy,
 * which refuses a null result.
 */
package app.di.providers;

import app.network.OauthServiceFactory;
import app.usage.UsageService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesUsageServiceFactory implements Provider {
  private final RepositoryModule module;

  private final Provider<OauthServiceFactory> oauthServiceFactoryProvider;

  public ProvidesUsageServiceFactory(RepositoryModule module,
      Provider<OauthServiceFactory> oauthServiceFactoryProvider) {
    this.module = module;
    this.oauthServiceFactoryProvider = oauthServiceFactoryProvider;
  }

  public static ProvidesUsageServiceFactory create(RepositoryModule module,
      Provider<OauthServiceFactory> oauthServiceFactoryProvider) {
    return new ProvidesUsageServiceFactory(module, oauthServiceFactoryProvider);
  }

  public static UsageService proxyProvidesUsageService(RepositoryModule instance,
      OauthServiceFactory authServiceFactory) {
    // A null from provideUsageService throws NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNull(instance.provideUsageService(authServiceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UsageService get() {
    return proxyProvidesUsageService(module, oauthServiceFactoryProvider.get());
  }
}
