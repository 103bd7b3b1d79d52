/*
 * Supplies a PermissionService created by RepositoryModule.providePermissionPreferencesService
 * from an OauthServiceFactory. get() resolves that factory from its Provider and delegates to the
 * static provideSettings, which rejects a null module result.
 */
package app.di.providers;

import app.network.OauthServiceFactory;
import app.permissions.PermissionService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsFactory implements Provider {
   private final RepositoryModule module;
   private final Provider<OauthServiceFactory> provider;

   public SettingsFactory(RepositoryModule module, Provider<OauthServiceFactory> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static SettingsFactory create(RepositoryModule module, Provider<OauthServiceFactory> provider) {
      return new SettingsFactory(module, provider);
   }

   /**
    * The method name says settings, but the value returned is the PermissionService the module
    * builds from the OAuth factory.
    */
   public static PermissionService provideSettings(RepositoryModule instance, OauthServiceFactory factory) {
      PermissionService service = instance.providePermissionPreferencesService(factory);
      Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }

   @Override
   public PermissionService get() {
      return provideSettings(this.module, this.provider.get());
   }
}
