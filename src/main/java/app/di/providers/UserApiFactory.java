/*
 * Supplies a UserApi by passing an OauthServiceFactory from its provider to the module's
 * provideUserService and failing on a null result. create is a static shortcut for the
 * constructor, and the proxy method accepts a ready OauthServiceFactory.
 */
package app.di.providers;

import app.auth.UserApi;
import app.network.OauthServiceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserApiFactory implements Provider<UserApi> {
  private final RepositoryModule component;

  private final Provider<OauthServiceFactory> requestContextProvider;

  public UserApiFactory(RepositoryModule module,
      Provider<OauthServiceFactory> requestContextProvider) {
    this.component = module;
    this.requestContextProvider = requestContextProvider;
  }

  @Override
  public UserApi get() {
    return proxyProvideUserApi(component, requestContextProvider.get());
  }

  public static UserApiFactory create(RepositoryModule module,
      Provider<OauthServiceFactory> requestContextProvider) {
    return new UserApiFactory(module, requestContextProvider);
  }

  public static UserApi proxyProvideUserApi(RepositoryModule instance,
      OauthServiceFactory requestContext) {
    UserApi userApi = instance.provideUserService(requestContext);
    // A null UserApi stops here as a NullPointerException rather than being handed on to whatever
    // requested it.
    return Preconditions.checkNotNull(userApi, "Cannot return null from a non-@Nullable @Provides method");
  }
}
