/*
 * Provides a CallBackService built by RepositoryModule.provideCallBackService from an
 * OauthServiceFactory. get() fetches the OAuth factory from its Provider on every call and passes
 * it to the static provideNotification, which null-checks the module's result.
 */
package app.di.providers;

import app.callback.CallBackService;
import app.network.OauthServiceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationFactory implements Provider {
   private final RepositoryModule module;
   private final Provider<OauthServiceFactory> provider;

   public NotificationFactory(RepositoryModule module, Provider<OauthServiceFactory> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static NotificationFactory create(RepositoryModule module, Provider<OauthServiceFactory> provider) {
      return new NotificationFactory(module, provider);
   }

   public static CallBackService provideNotification(RepositoryModule instance, OauthServiceFactory factory) {
      CallBackService service = instance.provideCallBackService(factory);
      // A null from the module surfaces here as a NullPointerException with this message.
      Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }

   @Override
   public CallBackService get() {
      return provideNotification(this.module, this.provider.get());
   }
}
