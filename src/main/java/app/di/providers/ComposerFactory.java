/*
 * Builds an AnalyticsServiceFactory by calling RepositoryModule.provideEnvironmentServiceFactory
 * with an EnvironmentRepositoryImpl and a Moshi instance. get() resolves both Providers and
 * delegates to the static provideComposer, which can also be called directly with instances
 * already in hand. A null result from the module is turned into a NullPointerException.
 */
package app.di.providers;

import app.environment.repository.EnvironmentRepositoryImpl;
import app.network.AnalyticsServiceFactory;
import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ComposerFactory implements Provider {
   private final RepositoryModule module;
   private final Provider<EnvironmentRepositoryImpl> provider;
   private final Provider<Moshi> contextProvider;

   public ComposerFactory(RepositoryModule module, Provider<EnvironmentRepositoryImpl> provider, Provider<Moshi> contextProvider) {
      this.module = module;
      this.provider = provider;
      this.contextProvider = contextProvider;
   }

   public static ComposerFactory create(RepositoryModule module, Provider<EnvironmentRepositoryImpl> provider, Provider<Moshi> contextProvider) {
      return new ComposerFactory(module, provider, contextProvider);
   }

   /**
    * Here envProvider and context are resolved values, the environment repository and the Moshi
    * instance, passed in the order the module method takes them.
    */
   public static AnalyticsServiceFactory provideComposer(RepositoryModule instance, EnvironmentRepositoryImpl envProvider, Moshi context) {
      AnalyticsServiceFactory factory = instance.provideEnvironmentServiceFactory(envProvider, context);
      Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
      return factory;
   }

   @Override
   public AnalyticsServiceFactory get() {
      // The environment is fetched before the Moshi instance on each call. Neither is stored here.
      return provideComposer(this.module, this.provider.get(), this.contextProvider.get());
   }
}
