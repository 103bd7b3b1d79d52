/*
 * Yields a StoreService by handing an ImoApiClient to
 * RepositoryModule.provideImoFindAStoreService. get() resolves the client from its Provider on
 * each call and calls the static provideClientService, which null-checks the module's result
 * before returning it.
 */
package app.di.providers;

import app.network.ImoApiClient;
import app.findstore.StoreService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClientServiceFactory implements Provider {
   private final RepositoryModule module;
   private final Provider<ImoApiClient> provider;

   public ClientServiceFactory(RepositoryModule module, Provider<ImoApiClient> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static ClientServiceFactory create(RepositoryModule module, Provider<ImoApiClient> provider) {
      return new ClientServiceFactory(module, provider);
   }

   /**
    * The parameter named service is the ImoApiClient, which is the input, while storeService is
    * the output.
    */
   public static StoreService provideClientService(RepositoryModule instance, ImoApiClient service) {
      StoreService storeService = instance.provideImoFindAStoreService(service);
      Preconditions.checkNotNull(storeService, "Cannot return null from a non-@Nullable @Provides method");
      return storeService;
   }

   @Override
   public StoreService get() {
      return provideClientService(this.module, this.provider.get());
   }
}
