package com.evdaro.app.service

import android.annotation.SuppressLint
import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Build
import com.qualtrics.R
import com.evdaro.app.App
import com.evdaro.app.di.AppComponentImpl
import com.evdaro.app.service.notification.WelcomeNotificationManager
import com.evdaro.app.ui.home.HomeActivity
import com.evdaro.app.util.AppLogger
import javax.inject.Inject

/**
 * A Service that requests pinned launcher shortcuts for the app.
 */
class ShortcutService : IntentService("") {

    @SuppressLint("NewApi")
    private fun createAccountShortcut(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return

        try {
            val type = ShortcutManager::class.java
            val manager: ShortcutManager? = context.getSystemService(type)

            val shortcut = ShortcutInfo.Builder(context, "appShortcutIDBill")
                .build()

            if (manager!=null && manager.isRequestPinShortcutSupported) {
                manager.requestPinShortcut(shortcut, null)
            }

        }catch (t: Exception) {
            AppLogger.logException("care", "ShortcutService.class createAccountShortcut", t)
        }
    }

    fun createMyCareShortcut(context: Context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                AppShortcutsPublisher.publishDynamicShortcuts(context)
                val type = ShortcutManager::class.java
                val manager: ShortcutManager? = context.getSystemService(type)

                val shortcut = ShortcutInfo.Builder(context, "appShortcutIDAccount")
                    .build()

                if (manager!=null && manager.isRequestPinShortcutSupported) {
                    manager.requestPinShortcut(shortcut, null)
                }

            }catch (t: Exception) {
                AppLogger.logException("care", "ShortcutService.class createMyCareShortcut", t)
            }
        } else {   // Android < API 26
            val shortcutIntent = Intent(context, HomeActivity::class.java)
            shortcutIntent.action = Intent.ACTION_MAIN

            val addIntent = Intent()
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name))
            addIntent.putExtra(
                Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context, com.evdaro.care.R.mipmap.ic_launcher)
            )

            addIntent.action = "com.android.launcher.action.INSTALL_SHORTCUT"
            addIntent.putExtra("duplicate", false)
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent)
            context.sendBroadcast(addIntent)
        }
    }

    override fun onCreate() {
        super.onCreate()
        val appComponent =
            AppComponentImpl.builder().graph(App.appProvider.forContext(this).container()).build()
        appComponent.injectShortcutService(this)
    }

    /**
     * A thread for all the heavy lifting.
     */
    @SuppressLint("WrongThread")
    override fun onHandleIntent(intent: Intent?) {
        AppLogger.logDebug("care", "ShortcutService.class onHandleIntent()")

        val notification = welcomeNotificationManager.sendWelcomeNotification()

        //launch notification
        startForeground(NOTIFICATION_ID, notification)

        createAccountShortcut(this)

        //clean up
        stopForeground(true)
    }

    @Inject lateinit var welcomeNotificationManager: WelcomeNotificationManager

    companion object {
        private const val NOTIFICATION_ID = 1526464367

        fun addShortcutIfNeeded(context: Context) {
            val disable = "LGE".contains(Build.MANUFACTURER)  // don't allow LG to work
            if (!disable) {
                ShortcutService().createMyCareShortcut(context)
            }
        }
    }
}
