/*
 * Provides a CTAService made by RepositoryModule.provideCtaService from an OauthServiceFactory.
 * get() resolves the OAuth factory through its Provider on each call and delegates to the static
 * provideProcessor, which null-checks the result.
 */
package app.di.providers;

import app.cta.CTAService;
import app.network.OauthServiceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProcessorFactory implements Provider {
   private final RepositoryModule module;
   private final Provider<OauthServiceFactory> provider;

   public ProcessorFactory(RepositoryModule module, Provider<OauthServiceFactory> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static ProcessorFactory create(RepositoryModule module, Provider<OauthServiceFactory> provider) {
      return new ProcessorFactory(module, provider);
   }

   public static CTAService provideProcessor(RepositoryModule instance, OauthServiceFactory factory) {
      CTAService service = instance.provideCtaService(factory);
      // A null from the module becomes a NullPointerException with this message rather than an
      // injected null.
      Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }

   @Override
   public CTAService get() {
      return provideProcessor(this.module, this.provider.get());
   }
}
