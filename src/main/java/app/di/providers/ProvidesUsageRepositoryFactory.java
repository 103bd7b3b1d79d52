/*
 * Supplies a UsageRepository by passing a UsageService to the module's provideUsageRepository.
 * UsageService is the output type of ProvidesUsageServiceFactory, so the two form a type chain
 * from OauthServiceFactory to repository. Each get() repeats the lookup and the module call.
 */
package app.di.providers;

import app.usage.UsageService;
import com.evdaro.core.usage.UsageRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesUsageRepositoryFactory implements Provider {
  private final RepositoryModule module;

  private final Provider<UsageService> usageServiceProvider;

  public ProvidesUsageRepositoryFactory(RepositoryModule module,
      Provider<UsageService> usageServiceProvider) {
    this.module = module;
    this.usageServiceProvider = usageServiceProvider;
  }

  public static ProvidesUsageRepositoryFactory create(RepositoryModule module,
      Provider<UsageService> usageServiceProvider) {
    return new ProvidesUsageRepositoryFactory(module, usageServiceProvider);
  }

  public static UsageRepository proxyProvidesUsageRepository(RepositoryModule instance,
      UsageService usageService) {
    // checkNotNull throws NullPointerException with this message if provideUsageRepository returns
    // null.
    return Preconditions.checkNotNull(instance.provideUsageRepository(usageService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UsageRepository get() {
    return proxyProvidesUsageRepository(module, usageServiceProvider.get());
  }
}
