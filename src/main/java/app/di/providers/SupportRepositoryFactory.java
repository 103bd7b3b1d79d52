/*
 * Creates a SupportRepository from a SupportService, a DataStoreAccessor and a Moshi instance
 * through RepositoryModule.provideSupportRepository. The constructor stores the module and a
 * Provider for each input. get() resolves all three and passes them to the static
 * provideSupportRepository, which calls the module and throws a NullPointerException if it returns
 * null. Callers that already hold the three instances can call the static method directly.
 */
package app.di.providers;

import app.data.impl.support.SupportService;
import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;
import com.evdaro.core.support.SupportRepository;
import com.evdaro.data.datastore.DataStoreAccessor;
import javax.inject.Provider;

public final class SupportRepositoryFactory implements Provider {
   private final RepositoryModule module;
   private final Provider<SupportService> provider;
   private final Provider<DataStoreAccessor> datastoreProvider;
   private final Provider<Moshi> contextProvider;

   public SupportRepositoryFactory(RepositoryModule module, Provider<SupportService> provider, Provider<DataStoreAccessor> datastoreProvider, Provider<Moshi> contextProvider) {
      this.module = module;
      this.provider = provider;
      this.datastoreProvider = datastoreProvider;
      this.contextProvider = contextProvider;
   }

   public static SupportRepositoryFactory create(RepositoryModule module, Provider<SupportService> provider, Provider<DataStoreAccessor> datastoreProvider, Provider<Moshi> contextProvider) {
      return new SupportRepositoryFactory(module, provider, datastoreProvider, contextProvider);
   }

   /**
    * Despite their names, datastoreProvider and contextProvider here are the resolved accessor and
    * Moshi instance, forwarded in the order service, accessor, Moshi.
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
