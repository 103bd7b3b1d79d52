/*
 * Supplies a BmwService made by RepositoryModule.provideBmwService from an
 * AnalyticsServiceFactory. get() resolves that factory from its Provider and defers to the static
 * provideChannel, which rejects a null module result.
 */
package app.di.providers;

import app.analytics.BmwService;
import app.network.AnalyticsServiceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChannelFactory implements Provider {
   private final RepositoryModule module;
   private final Provider<AnalyticsServiceFactory> provider;

   public ChannelFactory(RepositoryModule module, Provider<AnalyticsServiceFactory> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static ChannelFactory create(RepositoryModule module, Provider<AnalyticsServiceFactory> provider) {
      return new ChannelFactory(module, provider);
   }

   public static BmwService provideChannel(RepositoryModule instance, AnalyticsServiceFactory factory) {
      BmwService service = instance.provideBmwService(factory);
      // A null from the module ends here as a NullPointerException carrying this message rather
      // than as an injected null.
      Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }

   @Override
   public BmwService get() {
      return provideChannel(this.module, this.provider.get());
   }
}
