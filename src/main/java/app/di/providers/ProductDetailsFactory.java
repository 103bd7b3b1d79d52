/*
 * Routes RepositoryModule.provideBaseServiceFactory through a Provider so that an
 * AemServiceFactory can be injected. get() fetches the environment repository, then the Moshi
 * instance, and passes both to the static provide, which makes the module call. Callers that
 * already hold both values can call provide directly.
 */
package app.di.providers;

import app.environment.repository.EnvironmentRepositoryImpl;
import app.network.AemServiceFactory;
import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AemServiceFactory from the environment repository and a Moshi instance. Both are resolved
 * on every get() call, not when the factory is built.
 */
public final class ProductDetailsFactory implements Provider<AemServiceFactory> {
  private final RepositoryModule module;

  private final Provider<EnvironmentRepositoryImpl> dependency;

  private final Provider<Moshi> secondDependency;

  /**
   * Only stores references; nothing is resolved or checked here.
   */
  public ProductDetailsFactory(RepositoryModule module,
      Provider<EnvironmentRepositoryImpl> dependency,
      Provider<Moshi> secondDependency) {
    this.module = module;
    this.dependency = dependency;
    this.secondDependency = secondDependency;
  }

  public static ProductDetailsFactory create(RepositoryModule module,
      Provider<EnvironmentRepositoryImpl> dependency,
      Provider<Moshi> secondDependency) {
    return new ProductDetailsFactory(module, dependency, secondDependency);
  }

  public static AemServiceFactory provide(RepositoryModule module,
      EnvironmentRepositoryImpl environmentRepositoryImpl, Moshi analytics) {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // null never reaches the injection site.
    return Preconditions.checkNotNull(module.provideBaseServiceFactory(environmentRepositoryImpl, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AemServiceFactory get() {
    return provide(module, dependency.get(), secondDependency.get());
  }
}
