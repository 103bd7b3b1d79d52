/*
 * Supplies a DataSourceFactory by taking a NetworkStatus and a DataStoreAccessor from their
 * providers and passing both to RepositoryModule.provideRxUtil. The static provide holds that call
 * and the null check, so get() and direct callers share one path.
 */
package app.di.providers;

import app.datasource.DataSourceFactory;
import app.datasource.network.NetworkStatus;
import com.evdaro.data.datastore.DataStoreAccessor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShippingRepositoryFactory implements Provider<DataSourceFactory> {
  private final RepositoryModule module;

  private final Provider<NetworkStatus> dependency;

  private final Provider<DataStoreAccessor> secondDependency;

  public ShippingRepositoryFactory(RepositoryModule module,
      Provider<NetworkStatus> dependency,
      Provider<DataStoreAccessor> secondDependency) {
    this.module = module;
    this.dependency = dependency;
    this.secondDependency = secondDependency;
  }

  public static ShippingRepositoryFactory create(RepositoryModule module,
      Provider<NetworkStatus> dependency,
      Provider<DataStoreAccessor> secondDependency) {
    return new ShippingRepositoryFactory(module, dependency, secondDependency);
  }

  public static DataSourceFactory provide(RepositoryModule module, NetworkStatus networkStatus,
      DataStoreAccessor dataStoreAccessor) {
    // A null module result is rejected with NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideRxUtil(networkStatus, dataStoreAccessor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DataSourceFactory get() {
    // NetworkStatus is resolved before DataStoreAccessor because Java evaluates arguments left to
    // right, and nothing is cached between calls.
    return provide(module, dependency.get(), secondDependency.get());
  }
}
