/*
 * Builds an AppInfoApiClient from an EnvironmentRepositoryImpl, a Moshi instance and
 * RequestHeaders through RepositoryModule.provideHeaderContextServiceFactory. The constructor
 * stores the module and one Provider per input. get() resolves them and passes the values to the
 * static provideService, which returns the module's client or throws a NullPointerException if it
 * is null. The static method also serves callers that already hold the three values.
 */
package app.di.providers;

import app.environment.repository.EnvironmentRepositoryImpl;
import app.network.AppInfoApiClient;
import app.network.RequestHeaders;
import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceFactory implements Provider {
   private final RepositoryModule module;
   private final Provider<EnvironmentRepositoryImpl> provider;
   private final Provider<Moshi> contextProvider;
   private final Provider<RequestHeaders> sourceProvider;

   public ServiceFactory(RepositoryModule module, Provider<EnvironmentRepositoryImpl> provider, Provider<Moshi> contextProvider, Provider<RequestHeaders> sourceProvider) {
      this.module = module;
      this.provider = provider;
      this.contextProvider = contextProvider;
      this.sourceProvider = sourceProvider;
   }

   public static ServiceFactory create(RepositoryModule module, Provider<EnvironmentRepositoryImpl> provider, Provider<Moshi> contextProvider, Provider<RequestHeaders> sourceProvider) {
      return new ServiceFactory(module, provider, contextProvider, sourceProvider);
   }

   /**
    * envProvider, context and source are resolved values; the order environment, Moshi, headers
    * must match the module method's parameters.
    */
   public static AppInfoApiClient provideService(RepositoryModule instance, EnvironmentRepositoryImpl envProvider, Moshi context, RequestHeaders source) {
      AppInfoApiClient client = instance.provideHeaderContextServiceFactory(envProvider, context, source);
      // Checking here means a null client fails when it is created rather than later at first use.
      Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
      return client;
   }

   @Override
   public AppInfoApiClient get() {
      // Providers are queried left to right on each call: environment, then Moshi, then headers. Any
      // side effects of their get() run in that order.
      return provideService(this.module, this.provider.get(), this.contextProvider.get(), this.sourceProvider.get());
   }
}
