/*
 * Supplies EnvironmentIds from the module's provideOauthCredentials, which takes no arguments.
 * Each get() calls it again and rejects a null result. EnvironmentIds is one of the fourteen input
 * types of ProvidesOauthRepositoryFactory.
 */
package app.di.providers;

import app.auth.EnvironmentIds;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesEnvironmentIdsFactory implements Provider {
  private final RepositoryModule module;

  public ProvidesEnvironmentIdsFactory(RepositoryModule module) {
    this.module = module;
  }

  public static ProvidesEnvironmentIdsFactory create(RepositoryModule module) {
    return new ProvidesEnvironmentIdsFactory(module);
  }

  public static EnvironmentIds proxyProvidesEnvironmentIds(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideOauthCredentials(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EnvironmentIds get() {
    return proxyProvidesEnvironmentIds(module);
  }
}
