/*
 * Answers two connectivity questions from Android services: the global airplane-mode flag, read
 * through the Context, and whether the ConnectivityManager's active network is up. Nothing is
 * cached, so each call reads current state.
 */
package app.datasource.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * Utility class providing information
 * if there is an Internet connection or not
 */
public final class NetworkStatus {
  private final Context context;
  private final ConnectivityManager connectivityManager;

  public NetworkStatus(Context context, ConnectivityManager connectivityManager) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connectivityManager, "connectivityManager");
    this.context = context;
    this.connectivityManager = connectivityManager;
  }

  /**
   * Return Airplane Mode status
   */
  public final boolean isAirplaneModeOn() {
    // A missing setting defaults to 0, giving false.
    return Settings.Global.getInt(this.context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
  }

  /**
   * Return network connection status
   */
  @SuppressLint("MissingPermission")
  public final boolean isNetworkConnected() {
    NetworkInfo activeNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
    // No active network gives null and so false; a link still connecting counts as true.
    return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
  }
}
