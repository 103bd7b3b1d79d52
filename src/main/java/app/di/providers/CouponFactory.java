/*
 * Lets a ConsumerServiceFactory be injected by routing
 * RepositoryModule.provideContextServiceFactory through a Provider. get() fetches the environment
 * repository, Moshi and RequestHeaders in that order and hands them to the static provide, which
 * makes the module call. Code that already holds the three values can call provide directly and
 * skip the providers.
 */
package app.di.providers;

import app.environment.repository.EnvironmentRepositoryImpl;
import app.network.ConsumerServiceFactory;
import app.network.RequestHeaders;
import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ConsumerServiceFactory from the environment repository, a Moshi instance and
 * RequestHeaders. All three are resolved on each get() call.
 */
public final class CouponFactory implements Provider<ConsumerServiceFactory> {
  private final RepositoryModule module;

  private final Provider<EnvironmentRepositoryImpl> dependency;

  private final Provider<Moshi> secondDependency;

  private final Provider<RequestHeaders> thirdDependency;

  /**
   * Only stores references, so a null provider is not detected until get() dereferences it.
   */
  public CouponFactory(RepositoryModule module,
      Provider<EnvironmentRepositoryImpl> dependency,
      Provider<Moshi> secondDependency,
      Provider<RequestHeaders> thirdDependency) {
    this.module = module;
    this.dependency = dependency;
    this.secondDependency = secondDependency;
    this.thirdDependency = thirdDependency;
  }

  public static CouponFactory create(RepositoryModule module,
      Provider<EnvironmentRepositoryImpl> dependency,
      Provider<Moshi> secondDependency,
      Provider<RequestHeaders> thirdDependency) {
    return new CouponFactory(module, dependency, secondDependency, thirdDependency);
  }

  public static ConsumerServiceFactory provide(RepositoryModule module,
      EnvironmentRepositoryImpl environmentRepositoryImpl, Moshi analytics,
      RequestHeaders requestHeaders) {
    // A null return from the module becomes a NullPointerException with this message, so get()
    // never returns null.
    return Preconditions.checkNotNull(module.provideContextServiceFactory(environmentRepositoryImpl, analytics, requestHeaders), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ConsumerServiceFactory get() {
    return provide(module, dependency.get(), secondDependency.get(), thirdDependency.get());
  }
}
