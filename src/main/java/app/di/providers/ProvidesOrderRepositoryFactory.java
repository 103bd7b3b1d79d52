/*
 * Supplies an OrderRepository from the module's provideOrderRepository, given an OrderApi and a
 * DataStoreAccessor. Both inputs are types that sibling factories produce, ProvidesOrderApiFactory
 * and ProvidesDatastoreFactory. On every call get() fetches both, OrderApi first, and passes them
 * to the static proxy, which rejects a null result.
 */
package app.di.providers;

import app.data.order.OrderApi;
import com.evdaro.core.sales.OrderRepository;
import com.evdaro.data.datastore.DataStoreAccessor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesOrderRepositoryFactory implements Provider {
  private final RepositoryModule module;

  private final Provider<OrderApi> orderApiProvider;

  private final Provider<DataStoreAccessor> datastoreProvider;

  public ProvidesOrderRepositoryFactory(RepositoryModule module,
      Provider<OrderApi> orderApiProvider,
      Provider<DataStoreAccessor> datastoreProvider) {
    this.module = module;
    this.orderApiProvider = orderApiProvider;
    this.datastoreProvider = datastoreProvider;
  }

  public static ProvidesOrderRepositoryFactory create(RepositoryModule module,
      Provider<OrderApi> orderApiProvider,
      Provider<DataStoreAccessor> datastoreProvider) {
    return new ProvidesOrderRepositoryFactory(module, orderApiProvider, datastoreProvider);
  }

  public static OrderRepository proxyProvidesOrderRepository(RepositoryModule instance,
      OrderApi orderService, DataStoreAccessor datastoreAccessor) {
    // A null from provideOrderRepository throws NullPointerException with this message; a non-null
    // result is returned as is.
    return Preconditions.checkNotNull(instance.provideOrderRepository(orderService, datastoreAccessor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OrderRepository get() {
    return proxyProvidesOrderRepository(module, orderApiProvider.get(), datastoreProvider.get());
  }
}
