package app.di.providers;

import app.analytics.BmwService;
import dagger.internal.Preconditions;
import com.evdaro.core.analytics.BmwRepository;
import com.evdaro.data.datastore.DataStoreAccessor;
import e.a.a_2;

/**
 * Holds only the module and two a_2 references. All three are final and set once.
 */
public final class BmwRepositoryFactory implements a_2 {
   private final RepositoryModule module;
   private final a_2<DataStoreAccessor> provider;
   private final a_2<BmwService> clientProvider;

   public BmwRepositoryFactory(RepositoryModule module, a_2<DataStoreAccessor> provider, a_2<BmwService> clientProvider) {
      this.module = module;
      this.provider = provider;
      this.clientProvider = clientProvider;
   }

   public static BmwRepositoryFactory create(RepositoryModule module, a_2<DataStoreAccessor> provider, a_2<BmwService> clientProvider) {
      return new BmwRepositoryFactory(module, provider, clientProvider);
   }

   /**
    * The static form lets callers pass the datastore and client directly, skipping the a_2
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
