/*
 * Builds a LookupRepository by giving a LookupApi and a DataStoreAccessor to
 * RepositoryModule.provideLookupRepository. The constructor only stores the module and two
 * Providers. get() resolves the API and then the accessor, and the static provideLookupRepository
 * calls the module and rejects a null result.
 */
package app.di.providers;

import app.data.order.LookupApi;
import dagger.internal.Preconditions;
import com.evdaro.core.sales.LookupRepository;
import com.evdaro.data.datastore.DataStoreAccessor;
import javax.inject.Provider;

public final class LookupRepositoryFactory implements Provider {
   private final RepositoryModule module;
   private final Provider<LookupApi> provider;
   private final Provider<DataStoreAccessor> datastoreProvider;

   public LookupRepositoryFactory(RepositoryModule module, Provider<LookupApi> provider, Provider<DataStoreAccessor> datastoreProvider) {
      this.module = module;
      this.provider = provider;
      this.datastoreProvider = datastoreProvider;
   }

   public static LookupRepositoryFactory create(RepositoryModule module, Provider<LookupApi> provider, Provider<DataStoreAccessor> datastoreProvider) {
      return new LookupRepositoryFactory(module, provider, datastoreProvider);
   }

   /**
    * The datastoreProvider parameter is the accessor instance, already resolved, not an Provider.
    */
   public static LookupRepository provideLookupRepository(RepositoryModule instance, LookupApi api, DataStoreAccessor datastoreProvider) {
      LookupRepository repository = instance.provideLookupRepository(api, datastoreProvider);
      // If the module returns null, this throws a NullPointerException with the given message
      // instead of passing null on.
      Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
      return repository;
   }

   @Override
   public LookupRepository get() {
      // Both Providers are queried afresh on each call; whether the inputs are shared instances
      // depends on their bindings.
      return provideLookupRepository(this.module, this.provider.get(), this.datastoreProvider.get());
   }
}
