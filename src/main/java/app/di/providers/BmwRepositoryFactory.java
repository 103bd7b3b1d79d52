package app.di.providers;

import app.analytics.BmwService;
import dagger.internal.Preconditions;
import com.evdaro.core.analytics.BmwRepository;
import com.evdaro.data.datastore.DataStoreAccessor;
import javax.inject.Provider;

/**
 * Holds only the module and two Provider references. All three are final and set once.
 */
public final class BmwRepositoryFactory implements Provider {
   private final RepositoryModule module;
   private final Provider<DataStoreAccessor> provider;
   private final Provider<BmwService> clientProvider;

   public BmwRepositoryFactory(RepositoryModule module, Provider<DataStoreAccessor> provider, Provider<BmwService> clientProvider) {
      this.module = module;
      this.provider = provider;
      this.clientProvider = clientProvider;
   }

   public static BmwRepositoryFactory create(RepositoryModule module, Provider<DataStoreAccessor> provider, Provider<BmwService> clientProvider) {
      return new BmwRepositoryFactory(module, provider, clientProvider);
   }

   /**
    * The static form lets callers pass the datastore and client directly, skipping the Provider
    * lookups.
    */
   public static BmwRepository provideBmwRepository(RepositoryModule instance, DataStoreAccessor datastore, BmwService client) {
      BmwRepository repository = instance.provideBmwRepository(datastore, client);
      Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
      return repository;
   }

   @Override
   public BmwRepository get() {
      // Queries both providers on every call, datastore before client, and caches nothing itself.
      return provideBmwRepository(this.module, this.provider.get(), this.clientProvider.get());
   }
}
