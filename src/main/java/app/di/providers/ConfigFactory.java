/*
 * Supplies an EapTokenService straight from RepositoryModule.provideEapService, which takes no
 * inputs. get() and the static provide both call the module on each request and throw
 * NullPointerException if it returns null.
 */
package app.di.providers;

import app.auth.EapTokenService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigFactory implements Provider<EapTokenService> {
  private final RepositoryModule module;

  public ConfigFactory(RepositoryModule module) {
    this.module = module;
  }

  public static ConfigFactory create(RepositoryModule module) {
    return new ConfigFactory(module);
  }

  public static EapTokenService provide(RepositoryModule module) {
    return Preconditions.checkNotNull(module.provideEapService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EapTokenService get() {
    return provide(module);
  }
}
