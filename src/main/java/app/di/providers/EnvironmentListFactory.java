/*
 * Yields the environment list by calling the module's provideEnvironments on every get(), with no
 * inputs and nothing cached here; create is a static shortcut for the constructor.
 */
package app.di.providers;

import com.evdaro.core.environment.entities.Environment;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.List;

public final class EnvironmentListFactory implements Provider<List<Environment>> {
  private final RepositoryModule component;

  public EnvironmentListFactory(RepositoryModule module) {
    this.component = module;
  }

  @Override
  public List<Environment> get() {
    return proxyProvideEnvironments(component);
  }

  public static EnvironmentListFactory create(RepositoryModule module) {
    return new EnvironmentListFactory(module);
  }

  public static List<Environment> proxyProvideEnvironments(RepositoryModule instance) {
    List<Environment> environments = instance.provideEnvironments();
    // A null list fails fast with a NullPointerException, while an empty list passes through
    // unchanged.
    return Preconditions.checkNotNull(environments, "Cannot return null from a non-@Nullable @Provides method");
  }
}
