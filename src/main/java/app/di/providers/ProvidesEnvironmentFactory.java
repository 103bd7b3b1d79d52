package app.di.providers;

import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Takes no dependencies. Each get() calls provideMoshi on the module and returns its result typed
 * as Moshi.
 */
public final class ProvidesEnvironmentFactory implements Provider {
  private final RepositoryModule module;

  public ProvidesEnvironmentFactory(RepositoryModule module) {
    this.module = module;
  }

  public static ProvidesEnvironmentFactory create(RepositoryModule module) {
    return new ProvidesEnvironmentFactory(module);
  }

  /**
   * A null from the module throws NullPointerException.
   */
  public static Moshi proxyProvidesEnvironment(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideMoshi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Moshi get() {
    return proxyProvidesEnvironment(module);
  }
}
