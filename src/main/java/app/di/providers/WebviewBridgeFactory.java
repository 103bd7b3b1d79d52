/*
 * Provides a SelsaNorApi for injection. get() resolves an OauthServiceFactory from the stored
 * Provider on every call and passes it with the module to the static provideWebviewBridge, which
 * returns the module's result or throws a NullPointerException if it is null.
 */
package app.di.providers;

import app.selsanor.repository.SelsaNorApi;
import app.network.OauthServiceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WebviewBridgeFactory implements Provider {
   private final RepositoryModule module;
   private final Provider<OauthServiceFactory> provider;

   public WebviewBridgeFactory(RepositoryModule module, Provider<OauthServiceFactory> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static WebviewBridgeFactory create(RepositoryModule module, Provider<OauthServiceFactory> provider) {
      return new WebviewBridgeFactory(module, provider);
   }

   /**
    * Builds the SelsaNorApi through provideSelsaNorService from an OauthServiceFactory,
    * whatever the method name suggests.
    */
   public static SelsaNorApi provideWebviewBridge(RepositoryModule instance, OauthServiceFactory factory) {
      SelsaNorApi api = instance.provideSelsaNorService(factory);
      Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
      return api;
   }

   @Override
   public SelsaNorApi get() {
      // No API object is kept here; each call may produce a new one, depending on the module.
      return provideWebviewBridge(this.module, this.provider.get());
   }
}
