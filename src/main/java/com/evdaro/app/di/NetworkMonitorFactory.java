package com.evdaro.app.di;

import android.net.ConnectivityManager;
import app.datasource.network.NetworkStatus;
import dagger.internal.Preconditions;
import e.a.a_2;

/**
 * Holds the module and a ConnectivityManager source, both fixed at construction.
 */
public final class NetworkMonitorFactory implements a_2 {
  private final AppModule module;

  private final a_2<ConnectivityManager> connectivityManagerProvider;

  public NetworkMonitorFactory(AppModule module,
      a_2<ConnectivityManager> connectivityManagerProvider) {
    this.module = module;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  public static NetworkMonitorFactory create(AppModule module,
      a_2<ConnectivityManager> connectivityManagerProvider) {
    return new NetworkMonitorFactory(module, connectivityManagerProvider);
  }

  /**
   * Static path for callers that already hold a ConnectivityManager; the NetworkStatus built
   * passes the not-null check.
   */
  public static NetworkStatus proxyProvideConnectivityMonitor(AppModule instance,
      ConnectivityManager connectivityManager) {
    NetworkStatus networkStatus = instance.provideConnectivityMonitor(connectivityManager);
    Preconditions.checkNotNull(networkStatus, "Cannot return null from a non-@Nullable @Provides method");
    return networkStatus;
  }

  @Override
  public NetworkStatus get() {
    // The ConnectivityManager is fetched and a NetworkStatus is built anew on each call.
    return proxyProvideConnectivityMonitor(module, connectivityManagerProvider.get());
  }
}
