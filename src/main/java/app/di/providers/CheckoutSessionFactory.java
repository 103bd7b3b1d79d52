/*
 * Supplies a DatapassApiClient by gathering four inputs (environment repository, Moshi,
 * OauthRepository and RequestHeaders) from providers and passing them to
 * RepositoryModule.provideAuthServiceFactory. The constructor and create only store references.
 * The work happens in get(), which resolves the inputs and hands them to the static provide, where
 * the module call and the null check live.
 */
package app.di.providers;

import app.environment.repository.EnvironmentRepositoryImpl;
import app.network.DatapassApiClient;
import app.network.RequestHeaders;
import com.squareup.moshi.Moshi;
import com.evdaro.core.authentication.OauthRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CheckoutSessionFactory implements Provider<DatapassApiClient> {
  private final RepositoryModule module;

  private final Provider<EnvironmentRepositoryImpl> dependency;

  private final Provider<Moshi> secondDependency;

  private final Provider<OauthRepository> thirdDependency;

  private final Provider<RequestHeaders> fourthDependency;

  /**
   * References are stored without checks, so a null provider fails only when get() first runs.
   */
  public CheckoutSessionFactory(RepositoryModule module,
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

  public static CheckoutSessionFactory create(RepositoryModule module,
      Provider<EnvironmentRepositoryImpl> dependency,
      Provider<Moshi> secondDependency,
      Provider<OauthRepository> thirdDependency,
      Provider<RequestHeaders> fourthDependency) {
    return new CheckoutSessionFactory(module, dependency, secondDependency, thirdDependency, fourthDependency);
  }

  public static DatapassApiClient provide(RepositoryModule module,
      EnvironmentRepositoryImpl environmentRepositoryImpl, Moshi analytics,
      OauthRepository oauthRepository, RequestHeaders requestHeaders) {
    return Preconditions.checkNotNull(module.provideAuthServiceFactory(environmentRepositoryImpl, analytics, oauthRepository, requestHeaders), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DatapassApiClient get() {
    // Java evaluates these left to right, so the environment repository is resolved first and
    // RequestHeaders last; if an earlier provider throws, the later ones are never asked.
    return provide(module, dependency.get(), secondDependency.get(), thirdDependency.get(), fourthDependency.get());
  }
}
