package app.di.providers;

import android.net.ConnectivityManager;
import app.auth.MagNetworkService;
import app.environment.repository.EnvironmentRepositoryImpl;
import dagger.internal.Preconditions;
import com.evdaro.core.util.IDeviceUtils;
import e.a.a_2;

public final class ConnectivityFactory implements a_2 {
   private final RepositoryModule module;
   private final a_2<ConnectivityManager> connectivityProvider;
   private final a_2<EnvironmentRepositoryImpl> channelProvider;
   private final a_2<IDeviceUtils> deviceUtilsProvider;

   /**
    * Providers are stored unchecked. A null one shows up only when get() runs.
    */
   public ConnectivityFactory(RepositoryModule module, a_2<ConnectivityManager> connectivityProvider, a_2<EnvironmentRepositoryImpl> channelProvider, a_2<IDeviceUtils> deviceUtilsProvider) {
      this.module = module;
      this.connectivityProvider = connectivityProvider;
      this.channelProvider = channelProvider;
      this.deviceUtilsProvider = deviceUtilsProvider;
   }

   public static ConnectivityFactory create(RepositoryModule module, a_2<ConnectivityManager> connectivityProvider, a_2<EnvironmentRepositoryImpl> channelProvider, a_2<IDeviceUtils> deviceUtilsProvider) {
      return new ConnectivityFactory(module, connectivityProvider, channelProvider, deviceUtilsProvider);
   }

   /**
    * Despite its name, this returns a MagNetworkService. channelProvider is an
    * EnvironmentRepositoryImpl, and all three parameters are resolved instances.
    */
   public static MagNetworkService provideConnectivity(RepositoryModule instance, ConnectivityManager connectivityProvider, EnvironmentRepositoryImpl channelProvider, IDeviceUtils deviceUtilsProvider) {
      MagNetworkService service = instance.provideMagNetworkService(connectivityProvider, channelProvider, deviceUtilsProvider);
      Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }

   @Override
   public MagNetworkService get() {
      // Providers are queried in argument order on every call: connectivity, environment, then
      // device utils. If one throws, the rest are not fetched.
      return provideConnectivity(this.module, this.connectivityProvider.get(), this.channelProvider.get(), this.deviceUtilsProvider.get());
   }
}
