/*
 * Supplies a SimAuthService made by RepositoryModule.provideSimAuthService from an
 * AppInfoApiClient. get() resolves the client through its Provider and defers to the static
 * provideModelAdapter, which throws on a null module result.
 */
package app.di.providers;

import app.auth.SimAuthService;
import app.network.AppInfoApiClient;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModelAdapterFactory implements Provider {
   private final RepositoryModule module;
   private final Provider<AppInfoApiClient> provider;

   public ModelAdapterFactory(RepositoryModule module, Provider<AppInfoApiClient> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static ModelAdapterFactory create(RepositoryModule module, Provider<AppInfoApiClient> provider) {
      return new ModelAdapterFactory(module, provider);
   }

   /**
    * The parameter named service is the AppInfoApiClient input; authService is what the module
    * builds from it.
    */
   public static SimAuthService provideModelAdapter(RepositoryModule instance, AppInfoApiClient service) {
      SimAuthService authService = instance.provideSimAuthService(service);
      Preconditions.checkNotNull(authService, "Cannot return null from a non-@Nullable @Provides method");
      return authService;
   }

   @Override
   public SimAuthService get() {
      return provideModelAdapter(this.module, this.provider.get());
   }
}
