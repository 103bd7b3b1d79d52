/*
 * Supplies a LookupApi created from an OauthServiceFactory. get() resolves the OAuth factory from
 * its Provider each time and passes it with the module to the static provideOrder, which throws a
 * NullPointerException if the module gives back null.
 */
package app.di.providers;

import app.data.order.LookupApi;
import app.network.OauthServiceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderFactory implements Provider {
   private final RepositoryModule module;
   private final Provider<OauthServiceFactory> provider;

   public OrderFactory(RepositoryModule module, Provider<OauthServiceFactory> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static OrderFactory create(RepositoryModule module, Provider<OauthServiceFactory> provider) {
      return new OrderFactory(module, provider);
   }

   /**
    * Builds a LookupApi through provideLookupService, whatever the name provideOrder suggests.
    */
   public static LookupApi provideOrder(RepositoryModule instance, OauthServiceFactory factory) {
      LookupApi api = instance.provideLookupService(factory);
      Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
      return api;
   }

   @Override
   public LookupApi get() {
      // No LookupApi is cached here; each call may build a new one, depending on what the module
      // returns.
      return provideOrder(this.module, this.provider.get());
   }
}
