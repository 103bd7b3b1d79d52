/*
 * Builds a BmwVariables snapshot of device and app state for analytics reports. createVariables
 * runs the private readers inside Single.fromCallable, so nothing is read until subscription and
 * each subscription gets a fresh snapshot. The readers use the package manager, default shared
 * preferences, ConnectivityManager, system settings and network interfaces, while some return
 * fixed values. Errors in the version and IP readers are printed and become null.
 */
package com.evdaro.core.analytics.usecases

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import android.provider.Settings
import android.telephony.TelephonyManager

import com.evdaro.core.analytics.entities.BmwVariables

import io.reactivex.Single

import java.net.NetworkInterface
import java.net.SocketException

class BmwVariableFactoryInteractor {

  companion object {
    private const val PREF_CACHED_MDN = "funnyPref6Cached"

    /**
     * Returns the package versionCode as text, or null if the package lookup throws
     * NameNotFoundException.
     */
    fun getAppVersion(context: Context): String? {
      var appVersion: String? = null
      try {
        appVersion = context.packageManager.getPackageInfo(context
            .packageName, 0).versionCode.toString()
      } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
      }
      return appVersion
    }
  }

  /**
   * Walks every interface and address in enumeration order and returns the first non-loopback
   * address, which may be IPv4 or IPv6. Returns null if there is none or if a SocketException
   * occurs.
   */
  private fun getLocalIpAddress(): String? {

    try {
      val en = NetworkInterface.getNetworkInterfaces()
      while (en.hasMoreElements()) {
        val intf = en.nextElement()
        val enumIpAddr = intf.inetAddresses
        while (enumIpAddr.hasMoreElements()) {
          val inetAddress = enumIpAddr.nextElement()
          if (!inetAddress.isLoopbackAddress) {
            val ipAddress = inetAddress.hostAddress
            return ipAddress
          }
        }
      }
    } catch (ex: SocketException) {
      ex.printStackTrace()
    }

    return null
  }


  private fun getVersion(context: Context): String? = getAppVersion(context)

  /**
   * Reads a cached string from default shared preferences and returns null when nothing is stored
   * under the key.
   */
  private fun getZoneToken2(context: Context): String? {

    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    return sharedPreferences.getString(PREF_CACHED_MDN, null)
  }

  private fun getZoneToken(): String? {
    return null
  }

  private fun getZoneId(context: Context): String {
    val packageName = context.packageName
    return packageName
  }

  private fun getNetworkType(context: Context): String? {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetworkInfo
    // Airplane mode is checked first, so it wins even if a network is still reported active.
    // Otherwise, having no active network gives Off.
    return if (isAirplaneMode(context)) {
      "Airplane Mode"
    } else if (activeNetwork == null) {
      "Off"
    } else if (activeNetwork.type == ConnectivityManager.TYPE_WIMAX) {
      "4G"
    } else if (activeNetwork.type == ConnectivityManager.TYPE_MOBILE) {
      // Mobile connections report 4G only for LTE, and every other mobile subtype is reported as
      // 3G.
      if (activeNetwork.subtype == TelephonyManager.NETWORK_TYPE_LTE) "4G" else "3G"
    } else {
      if (activeNetwork.type == ConnectivityManager.TYPE_WIFI) {
        // WiFi is on
        "WiFi"
      } else {
        // Any other connection type falls back to the platform's own type name.
        activeNetwork.typeName
      }
    }
  }

  private fun isRoaming(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val netInfo = cm.activeNetworkInfo
    return netInfo != null && netInfo.isRoaming
  }

  /**
   * Reads the airplane-mode key through Settings.System, and a missing value defaults to 0, which
   * is treated as off.
   */
  private fun isAirplaneMode(context: Context): Boolean =
      Settings.System.getInt(context.contentResolver,
          Settings.Global.AIRPLANE_MODE_ON, 0) != 0

  fun createVariables(context: Context): Single<BmwVariables> = Single.fromCallable {
    BmwVariables().apply {
      // zoneToken and androidId both come from getAndroidId, so they always hold the same value.
      // getZoneToken is not used here.
      zoneToken = this@BmwVariableFactoryInteractor.getAndroidId()
      zoneToken2 = this@BmwVariableFactoryInteractor.getZoneToken2(context)
      zoneId = this@BmwVariableFactoryInteractor.getZoneId(context)
      roaming = this@BmwVariableFactoryInteractor.isRoaming(context)
      ip = this@BmwVariableFactoryInteractor.getLocalIpAddress()
      version = this@BmwVariableFactoryInteractor.getVersion(context)
      networkType = this@BmwVariableFactoryInteractor.getNetworkType(context)
      androidId = this@BmwVariableFactoryInteractor.getAndroidId()
      crashReportEnabled = this@BmwVariableFactoryInteractor.isCrashReportEnabled()
    }
  }


  private fun isCrashReportEnabled(): Boolean {
    val isEnabled = false
    return isEnabled
  }


  fun getAndroidId(): String {
    return "android_id"
  }
}
