/*
 * Supplies a BillingRepository from a BillingService and a DataStoreAccessor, both taken from
 * providers and passed to RepositoryModule.provideBillingRepository. get() and the static provide
 * share one path, so a change to the null check or the argument order applies to both.
 */
package app.di.providers;

import app.billing.BillingService;
import com.evdaro.core.billing.BillingRepository;
import com.evdaro.data.datastore.DataStoreAccessor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BillingRepositoryFactory implements Provider<BillingRepository> {
  private final RepositoryModule module;

  private final Provider<BillingService> dependency;

  private final Provider<DataStoreAccessor> secondDependency;

  public BillingRepositoryFactory(RepositoryModule module, Provider<BillingService> dependency,
      Provider<DataStoreAccessor> secondDependency) {
    this.module = module;
    this.dependency = dependency;
    this.secondDependency = secondDependency;
  }

  public static BillingRepositoryFactory create(RepositoryModule module,
      Provider<BillingService> dependency, Provider<DataStoreAccessor> secondDependency) {
    return new BillingRepositoryFactory(module, dependency, secondDependency);
  }

  public static BillingRepository provide(RepositoryModule module, BillingService billingService,
      DataStoreAccessor dataStoreAccessor) {
    // If the module returns null, checkNotNull throws NullPointerException with this message, so
    // null never reaches the injection site.
    return Preconditions.checkNotNull(module.provideBillingRepository(billingService, dataStoreAccessor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BillingRepository get() {
    return provide(module, dependency.get(), secondDependency.get());
  }
}
