/*
 * Builds an ABTestRepository on each get() by passing a Moshi from the injected provider to the
 * module's provideAbTestRepository and refusing a null result. The static method serves callers
 * that already hold a Moshi.
 */
package app.di.providers;

import com.evdaro.core.analytics.ABTestRepository;
import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ABTestRepositoryFactory implements Provider<ABTestRepository> {
  private final RepositoryModule component;

  private final Provider<Moshi> analyticsClientProvider;

  public ABTestRepositoryFactory(RepositoryModule module,
      Provider<Moshi> analyticsClientProvider) {
    this.component = module;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  @Override
  public ABTestRepository get() {
    return proxyProvideABTestRepository(component, analyticsClientProvider.get());
  }

  public static ABTestRepository proxyProvideABTestRepository(RepositoryModule instance,
      Moshi abTestServiceClient) {
    ABTestRepository aBTestRepository = instance.provideAbTestRepository(abTestServiceClient);
    // If the module returns null, a NullPointerException with this message is thrown here instead
    // of null reaching the injection site.
    return Preconditions.checkNotNull(aBTestRepository, "Cannot return null from a non-@Nullable @Provides method");
  }
}
