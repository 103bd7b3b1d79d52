/*
 * Supplies an AuthService by passing a ConsumerServiceFactory, fetched from its provider at call
 * time, to the module's provideOauthService method. get() forwards to the static proxy, which
 * rejects a null result. Nothing is cached: each get() fetches the dependency again and calls the
 * module again.
 */
package app.di.providers;

import app.auth.AuthService;
import app.network.ConsumerServiceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get() overrides Provider's Object get() with the narrower
 * AuthService return type.
 */
public final class ProvidesAuthServiceFactory implements Provider {
  private final RepositoryModule module;

  private final Provider<ConsumerServiceFactory> consumerServiceFactoryProvider;

  public ProvidesAuthServiceFactory(RepositoryModule module,
      Provider<ConsumerServiceFactory> consumerServiceFactoryProvider) {
    this.module = module;
    this.consumerServiceFactoryProvider = consumerServiceFactoryProvider;
  }

  public static ProvidesAuthServiceFactory create(RepositoryModule module,
      Provider<ConsumerServiceFactory> consumerServiceFactoryProvider) {
    return new ProvidesAuthServiceFactory(module, consumerServiceFactoryProvider);
  }

  public static AuthService proxyProvidesAuthService(RepositoryModule instance,
      ConsumerServiceFactory authServiceFactory) {
    // Preconditions.checkNotNull returns a non-null result unchanged and throws
    // NullPointerException with this message when provideOauthService returns null.
    return Preconditions.checkNotNull(instance.provideOauthService(authServiceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthService get() {
    return proxyProvidesAuthService(module, consumerServiceFactoryProvider.get());
  }
}
