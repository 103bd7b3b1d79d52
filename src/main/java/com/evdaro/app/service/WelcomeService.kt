/*
 * Shows a welcome notification while running as a foreground service, then creates a shortcut. On
 * Android O and later it also starts ShortcutService after a delay. The companion starts the
 * service in foreground mode on O and later, because background starts are restricted there.
 * Intent redelivery is enabled so an unfinished intent is handled again.
 */
package com.evdaro.app.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.util.Log
import com.evdaro.app.App
import com.evdaro.app.di.AppComponentImpl
import com.evdaro.app.service.notification.WelcomeNotificationManager
import com.evdaro.app.util.AppLogger
import javax.inject.Inject

class WelcomeService : IntentService("WelcomeService") {

  companion object {
    private val NOTIFICATION_ID = -1003567003
    /** The name the export receiver uses for startWelcomeService2. */
    fun sendWelcome(context: Context) = startWelcomeService2(context)

    fun startWelcomeService2(context: Context) {
      try {
        val serviceIntent = Intent(context, WelcomeService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          // A service started this way must call startForeground soon after it starts.
          // onHandleIntent does this first.
          context.startForegroundService(serviceIntent)
        } else {
          context.startService(serviceIntent)
        }
      } catch (e: Exception) {
        // Any failure to start is logged and swallowed, so callers never see an exception.
        AppLogger.logException("care","WelcomeService.class startWelcomeService()" , e)
      }
    }
  }

  @Inject lateinit var welcomeNotificationManager: WelcomeNotificationManager

  init {
    // This makes a killed process get the intent redelivered if onHandleIntent had not returned.
    this.setIntentRedelivery(true)
  }

  override fun onCreate() {
    super.onCreate()
    AppComponentImpl.builder()
    .graph(App.get(this).graph)
    .build()
    .injectWelcomeService(this)
  }

  override fun onHandleIntent(intent: Intent?) {
    val notification = welcomeNotificationManager.sendWelcomeNotification()
    this.startForeground(NOTIFICATION_ID, notification)
    ShortcutService().createMyCareShortcut(this)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Starts the shortcut service after a 20 second delay
      Handler(this.mainLooper).postDelayed({
        try {
          // The posted start runs on the main thread after this service has likely stopped, so it
          // uses the application context.
          applicationContext.startForegroundService(Intent(applicationContext, ShortcutService::class.java))
        } catch (e: Exception) {
          Log.e("care", "WelcomeService.class", e)
        }
      }, 20000)
    }
    // Passing true removes the welcome notification as soon as the work above returns.
    this.stopForeground(true)
  }

}
