/*
 * Builds a CartRepository from a CartApi and a DataStoreAccessor via
 * RepositoryModule.provideCartRepository. get() resolves both Providers, the API first and then
 * the accessor, and passes them to the static provideCartRepository, which throws if the module
 * yields null.
 */
package app.di.providers;

import app.data.order.CartApi;
import dagger.internal.Preconditions;
import com.evdaro.core.sales.CartRepository;
import com.evdaro.data.datastore.DataStoreAccessor;
import javax.inject.Provider;

public final class CartRepositoryFactory implements Provider {
   private final RepositoryModule module;
   private final Provider<CartApi> provider;
   private final Provider<DataStoreAccessor> datastoreProvider;

   public CartRepositoryFactory(RepositoryModule module, Provider<CartApi> provider, Provider<DataStoreAccessor> datastoreProvider) {
      this.module = module;
      this.provider = provider;
      this.datastoreProvider = datastoreProvider;
   }

   public static CartRepositoryFactory create(RepositoryModule module, Provider<CartApi> provider, Provider<DataStoreAccessor> datastoreProvider) {
      return new CartRepositoryFactory(module, provider, datastoreProvider);
   }

   /**
    * Despite its name, datastoreProvider here is the already-resolved accessor; it is forwarded
    * unchanged as the module's second argument.
    */
   public static CartRepository provideCartRepository(RepositoryModule instance, CartApi api, DataStoreAccessor datastoreProvider) {
      CartRepository repository = instance.provideCartRepository(api, datastoreProvider);
      Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
      return repository;
   }

   @Override
   public CartRepository get() {
      // Nothing is cached: each call returns whatever the module builds from freshly resolved
      // inputs.
      return provideCartRepository(this.module, this.provider.get(), this.datastoreProvider.get());
   }
}
