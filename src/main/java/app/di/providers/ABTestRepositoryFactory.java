package app.di.providers;

import analytics.Analytics;
import com.evdaro.core.analytics.ABTestRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the ABTestRepository and passes the Analytics client to the module as its A/B test
 * service client. Each get() calls the module anew.
 */
public final class ABTestRepositoryFactory implements Provider<ABTestRepository> {
  private final RepositoryModule component;

  private final Provider<Analytics> analyticsClientProvider;

  public ABTestRepositoryFactory(RepositoryModule module,
      Provider<Analytics> analyticsClientProvider) {
    this.component = module;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  @Override
  public ABTestRepository get() {
    return proxyProvideABTestRepository(component, analyticsClientProvider.get());
  }

  /**
   * A null from provideABTestRepository throws NullPointerException with the message below.
   */
  public static ABTestRepository proxyProvideABTestRepository(RepositoryModule instance,
      Analytics abTestServiceClient) {
    ABTestRepository aBTestRepository = instance.provideABTestRepository(abTestServiceClient);
    return Preconditions.checkNotNull(aBTestRepository, "Cannot return null from a non-@Nullable @Provides method");
  }
}
