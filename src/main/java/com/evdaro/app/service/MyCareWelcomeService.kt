package com.evdaro.app.service

import android.annotation.SuppressLint
import android.app.IntentService
import android.content.Intent
import android.os.Build
import com.evdaro.app.App
import com.evdaro.app.di.AppComponentImpl
import com.evdaro.app.service.notification.WelcomeNotificationManager
import com.evdaro.app.util.AppLogger
import javax.inject.Inject

class MyCareWelcomeService : IntentService("DeviceInfoService") {
    init {
        setIntentRedelivery(true)
    }

    @Inject
    lateinit var welcomeNotificationManager: WelcomeNotificationManager

    override fun onCreate() {
        super.onCreate()
        val appComponent =
            AppComponentImpl.builder().graph(App.appProvider.forContext(this).container()).build()
        appComponent.injectMyCareWelcomeService(this)
    }

    /**
     * A thread for all the heavy lifting.
     */
    @SuppressLint("WrongThread")
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val action = intent.action
            AppLogger.logDebug("care", "DeviceInfoServiceWelcome service getting action=$action")
            if ("com.evdaro.care.startup.notification" == action) {
                welcomeNotificationManager.sendWelcomeNotification()
                if (!excludedManufacturers.contains(Build.MANUFACTURER)) {
                    ShortcutService.addShortcutIfNeeded(this)
                }
            }
        }
    }

    companion object {
        // Manufacturers for which no shortcut is requested
        private val excludedManufacturers = listOf("LGE")
    }
}
