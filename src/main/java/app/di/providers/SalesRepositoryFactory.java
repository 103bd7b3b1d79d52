/*
 * Supplies a SalesRepository from RepositoryModule.provideSalesRepository, which takes no inputs.
 * get() forwards to the static provide, which calls the module on every request and throws
 * NullPointerException if it returns null.
 */
package app.di.providers;

import com.evdaro.core.sales.SalesRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SalesRepositoryFactory implements Provider<SalesRepository> {
  private final RepositoryModule module;

  public SalesRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  public static SalesRepositoryFactory create(RepositoryModule module) {
    return new SalesRepositoryFactory(module);
  }

  public static SalesRepository provide(RepositoryModule module) {
    return Preconditions.checkNotNull(module.provideSalesRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SalesRepository get() {
    return provide(module);
  }
}
