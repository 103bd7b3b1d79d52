/*
 * Supplies an OauthServiceFactory, built by RepositoryModule.provideServiceFactory from the
 * environment repository, a Moshi instance, an OauthRepository and RequestHeaders. The constructor
 * and create only keep references to the module and the four providers. get() resolves the four
 * inputs and hands them to the static provide, which holds the module call and the null check, so
 * direct callers get the same behaviour.
 */
package app.di.providers;

import app.environment.repository.EnvironmentRepositoryImpl;
import app.network.OauthServiceFactory;
import app.network.RequestHeaders;
import com.squareup.moshi.Moshi;
import com.evdaro.core.authentication.OauthRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderServiceFactory implements Provider<OauthServiceFactory> {
  private final RepositoryModule module;

  private final Provider<EnvironmentRepositoryImpl> dependency;

  private final Provider<Moshi> secondDependency;

  private final Provider<OauthRepository> thirdDependency;

  private final Provider<RequestHeaders> fourthDependency;

  /**
   * No null checks are done here, so a missing provider shows up only as a NullPointerException in
   * get().
   */
  public OrderServiceFactory(RepositoryModule module,
      Provider<EnvironmentRepositoryImpl> dependency,
      Provider<Moshi> secondDependency,
      Provider<OauthRepository> thirdDependency,
      Provider<RequestHeaders> fourthDependency) {
    this.module = module;
    this.dependency = dependency;
    this.secondDependency = secondDependency;
    this.thirdDependency = thirdDependency;
    this.fourthDependency = fourthDependency;
  }

  public static OrderServiceFactory create(RepositoryModule module,
      Provider<EnvironmentRepositoryImpl> dependency,
      Provider<Moshi> secondDependency,
      Provider<OauthRepository> thirdDependency,
      Provider<RequestHeaders> fourthDependency) {
    return new OrderServiceFactory(module, dependency, secondDependency, thirdDependency, fourthDependency);
  }

  public static OauthServiceFactory provide(RepositoryModule module,
      EnvironmentRepositoryImpl environmentRepositoryImpl, Moshi analytics,
      OauthRepository oauthRepository, RequestHeaders requestHeaders) {
    return Preconditions.checkNotNull(module.provideServiceFactory(environmentRepositoryImpl, analytics, oauthRepository, requestHeaders), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OauthServiceFactory get() {
    // Arguments resolve left to right, the environment repository first and RequestHeaders last,
    // and this class caches no result.
    return provide(module, dependency.get(), secondDependency.get(), thirdDependency.get(), fourthDependency.get());
  }
}
