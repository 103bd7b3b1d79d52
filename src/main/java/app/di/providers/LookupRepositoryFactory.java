package app.di.providers;

import app.data.order.LookupApi;
import dagger.internal.Preconditions;
import com.evdaro.core.sales.LookupRepository;
import com.evdaro.data.datastore.DataStoreAccessor;
import e.a.a_2;

public final class LookupRepositoryFactory implements a_2 {
   private final RepositoryModule module;
   private final a_2<LookupApi> provider;
   private final a_2<DataStoreAccessor> datastoreProvider;

   public LookupRepositoryFactory(RepositoryModule module, a_2<LookupApi> provider, a_2<DataStoreAccessor> datastoreProvider) {
      this.module = module;
      this.provider = provider;
      this.datastoreProvider = datastoreProvider;
   }

   public static LookupRepositoryFactory create(RepositoryModule module, a_2<LookupApi> provider, a_2<DataStoreAccessor> datastoreProvider) {
      return new LookupRepositoryFactory(module, provider, datastoreProvider);
   }

   /**
    * The datastoreProvider parameter is the accessor instance, already resolved, not an a_2.
    */
   public static LookupRepository provideLookupRepository(RepositoryModule instance, LookupApi api, DataStoreAccessor datastoreProvider) {
      LookupRepository repository = instance.provideLookupRepository(api, datastoreProvider);
      Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
      return repository;
   }

   @Override
   public LookupRepository get() {
      // The API is fetched before the datastore on every call, and each get() runs the module
      // method again.
      return provideLookupRepository(this.module, this.provider.get(), this.datastoreProvider.get());
   }
}
