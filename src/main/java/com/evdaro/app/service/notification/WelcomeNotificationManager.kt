/*
 * Posts the fixed welcome notification, with title and text taken from string resources; tapping
 * it opens HomeActivity above its declared parent stack. It configures the injected builder rather
 * than a new one, so every value set here stays on that shared builder for any later use of it.
 * The result is posted under id 1001 and returned.
 */
package com.evdaro.app.service.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.evdaro.app.ui.home.HomeActivity
import com.evdaro.app.util.AppLogger
import com.evdaro.care.R

class WelcomeNotificationManager(
    val context: Context,
    val notificationManager: NotificationManager,
    val builder: NotificationCompat.Builder
) {

    val TAG: String = "WelcomeNotificationManager.class "

    fun sendWelcomeNotification(): Notification {
        val notifyId = 1001
        AppLogger.logDebug(
            "care",
            "${TAG}sendWelcomeNotification() notifyId=$notifyId"
        )

        with(builder) {
            setAutoCancel(true)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setTicker(context.getString(R.string.care_welcome_title))
            setSortKey(context.getString(R.string.care_welcome_title))
            setContentTitle(context.getString(R.string.care_welcome_title))
            setContentText(context.getString(R.string.care_welcome_text))
            setVisibility(1)
            setCategory(Notification.CATEGORY_MESSAGE)
            setSmallIcon(R.drawable.ic_logo)

            // On O and later the channel is created before setChannelId points the builder at it.
            // Below O no channel id is set here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelName: CharSequence = "MySprintChannel"
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val notificationChannel = NotificationChannel("careChannel", channelName, importance)
                notificationManager.createNotificationChannel(notificationChannel)
                builder.setChannelId("careChannel")
            }
            val notificationIntent = Intent(context, HomeActivity::class.java)
            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addParentStack(HomeActivity::class.java)
            stackBuilder.addNextIntent(notificationIntent)
            // The notify id doubles as the request code, so repeated sends reuse one
            // PendingIntent, refreshed by FLAG_UPDATE_CURRENT.
            this.setContentIntent(
                stackBuilder.getPendingIntent(
                    notifyId,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        }.build().also {
            // Id 1001 on every call replaces any welcome notification still showing. The return
            // exits the function from inside also.
            notificationManager.notify(notifyId, it)
            return it
        }
    }

}
