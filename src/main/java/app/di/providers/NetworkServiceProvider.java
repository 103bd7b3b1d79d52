/*
 * Dagger factory that supplies a UserHelpService. get() pulls an OauthServiceFactory from its
 * upstream provider and passes it to the static provideNetworkService, which asks the
 * RepositoryModule for the service and rejects a null result. Nothing is cached here, so each
 * get() call reaches the module again.
 */
package app.di.providers;

import app.auth.UserHelpService;
import app.network.OauthServiceFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkServiceProvider implements Provider {
  private final RepositoryModule module;
  private final Provider<OauthServiceFactory> networkServiceProvider;

  public NetworkServiceProvider(RepositoryModule module,
      Provider<OauthServiceFactory> networkServiceProvider) {
    this.module = module;
    this.networkServiceProvider = networkServiceProvider;
  }

  public static NetworkServiceProvider create(RepositoryModule module,
      Provider<OauthServiceFactory> networkServiceProvider) {
    return new NetworkServiceProvider(module, networkServiceProvider);
  }

  public static UserHelpService provideNetworkService(RepositoryModule instance,
      OauthServiceFactory oauthServiceFactory) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // returns null, so callers never receive a null service.
    return Preconditions.checkNotNull(instance.provideUserHelpService(oauthServiceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserHelpService get() {
    return provideNetworkService(module, networkServiceProvider.get());
  }
}
