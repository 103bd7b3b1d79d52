package app.di.providers;

import app.data.impl.support.SupportService;
import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;
import com.evdaro.core.support.SupportRepository;
import com.evdaro.data.datastore.DataStoreAccessor;
import e.a.a_2;

public final class SupportRepositoryFactory implements a_2 {
   private final RepositoryModule module;
   private final a_2<SupportService> provider;
   private final a_2<DataStoreAccessor> datastoreProvider;
   private final a_2<Moshi> contextProvider;

   /**
    * Nothing is checked here. A null provider fails with a NullPointerException only when get()
    * runs.
    */
   public SupportRepositoryFactory(RepositoryModule module, a_2<SupportService> provider, a_2<DataStoreAccessor> datastoreProvider, a_2<Moshi> contextProvider) {
      this.module = module;
      this.provider = provider;
      this.datastoreProvider = datastoreProvider;
      this.contextProvider = contextProvider;
   }

   public static SupportRepositoryFactory create(RepositoryModule module, a_2<SupportService> provider, a_2<DataStoreAccessor> datastoreProvider, a_2<Moshi> contextProvider) {
      return new SupportRepositoryFactory(module, provider, datastoreProvider, contextProvider);
   }

   /**
    * datastoreProvider and contextProvider here are the resolved instances, not providers.
    */
   public static SupportRepository provideSupportRepository(RepositoryModule instance, SupportService service, DataStoreAccessor datastoreProvider, Moshi contextProvider) {
      SupportRepository repository = instance.provideSupportRepository(service, datastoreProvider, contextProvider);
      Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
      return repository;
   }

   @Override
   public SupportRepository get() {
      // All three providers are called on every get(): service first, then datastore, then Moshi. No
      // result is cached here.
      return provideSupportRepository(this.module, this.provider.get(), this.datastoreProvider.get(), this.contextProvider.get());
   }
}
