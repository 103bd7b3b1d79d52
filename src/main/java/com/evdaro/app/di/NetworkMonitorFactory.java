/*
 * Supplies a NetworkStatus built by an AppModule from a ConnectivityManager. The factory stores
 * the module and a ConnectivityManager provider. Each get() takes a manager from that provider and
 * passes both to the static helper, which calls provideConnectivityMonitor and rejects a null
 * result.
 */
package com.evdaro.app.di;

import android.net.ConnectivityManager;
import app.datasource.network.NetworkStatus;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkMonitorFactory implements Provider {
  private final AppModule module;

  /**
   * Consulted only inside get(), never at construction.
   */
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public NetworkMonitorFactory(AppModule module,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.module = module;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  public static NetworkMonitorFactory create(AppModule module,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new NetworkMonitorFactory(module, connectivityManagerProvider);
  }

  public static NetworkStatus proxyProvideConnectivityMonitor(AppModule instance,
      ConnectivityManager connectivityManager) {
    NetworkStatus networkStatus = instance.provideConnectivityMonitor(connectivityManager);
    Preconditions.checkNotNull(networkStatus, "Cannot return null from a non-@Nullable @Provides method");
    return networkStatus;
  }

  @Override
  public NetworkStatus get() {
    // Each get() makes a new module call, and no NetworkStatus is kept here.
    return proxyProvideConnectivityMonitor(module, connectivityManagerProvider.get());
  }
}
