/*
 * Produces a MagNetworkService from three inputs, a ConnectivityManager, an
 * EnvironmentRepositoryImpl and an IDeviceUtils, passed to
 * RepositoryModule.provideMagNetworkService. The constructor stores a Provider for each. get()
 * resolves them in that order on every call and hands the results to the static
 * provideConnectivity, which throws if the module returns null.
 */
package app.di.providers;

import android.net.ConnectivityManager;
import app.auth.MagNetworkService;
import app.environment.repository.EnvironmentRepositoryImpl;
import dagger.internal.Preconditions;
import com.evdaro.core.util.IDeviceUtils;
import javax.inject.Provider;

public final class ConnectivityFactory implements Provider {
   private final RepositoryModule module;
   private final Provider<ConnectivityManager> connectivityProvider;
   /**
    * Held under the name channelProvider, though it supplies the environment repository.
    */
   private final Provider<EnvironmentRepositoryImpl> channelProvider;
   private final Provider<IDeviceUtils> deviceUtilsProvider;

   public ConnectivityFactory(RepositoryModule module, Provider<ConnectivityManager> connectivityProvider, Provider<EnvironmentRepositoryImpl> channelProvider, Provider<IDeviceUtils> deviceUtilsProvider) {
      this.module = module;
      this.connectivityProvider = connectivityProvider;
      this.channelProvider = channelProvider;
      this.deviceUtilsProvider = deviceUtilsProvider;
   }

   public static ConnectivityFactory create(RepositoryModule module, Provider<ConnectivityManager> connectivityProvider, Provider<EnvironmentRepositoryImpl> channelProvider, Provider<IDeviceUtils> deviceUtilsProvider) {
      return new ConnectivityFactory(module, connectivityProvider, channelProvider, deviceUtilsProvider);
   }

   /**
    * All three parameter names end in Provider, yet each is a resolved instance; their order must
    * match the module method: connectivity, environment, device utilities.
    */
   public static MagNetworkService provideConnectivity(RepositoryModule instance, ConnectivityManager connectivityProvider, EnvironmentRepositoryImpl channelProvider, IDeviceUtils deviceUtilsProvider) {
      MagNetworkService service = instance.provideMagNetworkService(connectivityProvider, channelProvider, deviceUtilsProvider);
      Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }

   @Override
   public MagNetworkService get() {
      // The argument order in this call fixes the order in which the three Providers are resolved.
      return provideConnectivity(this.module, this.connectivityProvider.get(), this.channelProvider.get(), this.deviceUtilsProvider.get());
   }
}
