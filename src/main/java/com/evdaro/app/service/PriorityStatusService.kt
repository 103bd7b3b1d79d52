package com.evdaro.app.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.Build
import com.evdaro.app.App
import com.evdaro.app.di.AppComponentImpl
import com.evdaro.app.service.notification.PriorityStatusNotificationManager
import com.evdaro.app.service.notification.data.PriorityStatusNotificationMessage
import com.evdaro.app.util.AppLogger
import javax.inject.Inject

/**
 * A foreground service that shows a priority status notification built from the extras
 * of the incoming intent.
 */
class PriorityStatusService : IntentService("PriorityStatusService") {

    @Inject
    lateinit var priorityStatusNotificationManager: PriorityStatusNotificationManager

    init {
        setIntentRedelivery(true)
    }

    override fun onCreate() {
        super.onCreate()
        val appComponent =
            AppComponentImpl.builder().graph(App.appProvider.forContext(this).container()).build()
        appComponent.injectPriorityStatusService(this)
    }

    /**
     * A thread for all the heavy lifting.
     */
    override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            val notificationMessage = PriorityStatusNotificationMessage()

            notificationMessage.id =
                intent.getStringExtra("com.evdaro.extra.PS_NOTIFICATION_ID")

            notificationMessage.actionType =
                intent.getStringExtra("com.evdaro.extra.PS_NOTIFICATION_ACTION_TYPE")

            notificationMessage.actionUri =
                intent.getStringExtra("com.evdaro.extra.PS_NOTIFICATION_URI")

            notificationMessage.actionUriExtra =
                intent.getStringExtra("com.evdaro.extra.PS_NOTIFICATION_URI_EXTRA")

            notificationMessage.title = intent.getStringExtra("com.evdaro.extra.PS_NOTIFICATION_TITLE")

            notificationMessage.subTitle =
                intent.getStringExtra("com.evdaro.extra.PS_NOTIFICATION_SUBTITLE")

            notificationMessage.color = intent.getStringExtra("com.evdaro.extra.PS_NOTIFICATION_COLOR")

            val notification =
                priorityStatusNotificationManager.sendPriorityStatusNotification(notificationMessage)

            //launch notification
            startForeground(NOTIFICATION_ID, notification)

            //clean up
            AppLogger.logDebug("care", "$TAG" + "onHandleIntent() - sent notification")

            stopForeground(true)
        }
    }

    companion object {
        private val TAG = "PriorityStatusService.class "
        private const val NOTIFICATION_ID = 738121177

        fun startPriorityStatusService(context: Context, sourceIntent: Intent) {
            try {
                val intent = Intent(context, PriorityStatusService::class.java)
                intent.putExtra(
                    "com.evdaro.extra.PS_NOTIFICATION_ID",
                    sourceIntent.getStringExtra("com.evdaro.extra.PS_NOTIFICATION_ID")
                )
                intent.putExtra(
                    "com.evdaro.extra.PS_NOTIFICATION_ACTION_TYPE",
                    sourceIntent.getStringExtra("com.evdaro.extra.PS_NOTIFICATION_ACTION_TYPE")
                )
                intent.putExtra(
                    "com.evdaro.extra.PS_NOTIFICATION_URI",
                    sourceIntent.getStringExtra("com.evdaro.extra.PS_NOTIFICATION_URI")
                )
                intent.putExtra(
                    "com.evdaro.extra.PS_NOTIFICATION_URI_EXTRA",
                    sourceIntent.getStringExtra("com.evdaro.extra.PS_NOTIFICATION_URI_EXTRA")
                )
                intent.putExtra(
                    "com.evdaro.extra.PS_NOTIFICATION_TITLE",
                    sourceIntent.getStringExtra("com.evdaro.extra.PS_NOTIFICATION_TITLE")
                )
                intent.putExtra(
                    "com.evdaro.extra.PS_NOTIFICATION_SUBTITLE",
                    sourceIntent.getStringExtra("com.evdaro.extra.PS_NOTIFICATION_SUBTITLE")
                )
                intent.putExtra(
                    "com.evdaro.extra.PS_NOTIFICATION_COLOR",
                    sourceIntent.getStringExtra("com.evdaro.extra.PS_NOTIFICATION_COLOR")
                )

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            } catch (e: Exception) {
                AppLogger.logException("care", "${TAG}startPriorityStatusService()", e)
            }
        }
    }
}
