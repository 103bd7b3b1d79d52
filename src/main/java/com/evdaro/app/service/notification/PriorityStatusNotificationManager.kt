/*
 * Posts one priority-status notification built from a PriorityStatusNotificationMessage and
 * returns the Notification it posted. sendPriorityStatusNotification fills a builder from the
 * message's title, subtitle and color, creates the "careChannel" channel on Android O and later,
 * and sets the tap action from buildPriorityStatusPendingIntent. Tapping opens
 * DeeplinkRouterActivity with the message id, action type and action URI, on top of a task back
 * stack.
 */
package com.evdaro.app.service.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat

import com.evdaro.app.service.notification.data.PriorityStatusNotificationMessage
import com.evdaro.app.ui.deeplinking.DeeplinkRouterActivity
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R

class PriorityStatusNotificationManager(
    val context: Context,
    val notificationManager: NotificationManager,
    val builder: NotificationCompat.Builder
) {

    val TAG: String = "PriorityStatusNotificationManager.class "

    /**
     * Intent equality includes the data URI, so messages with different actionUri values get
     * separate PendingIntents. A repeat with the same URI and request code reuses the existing
     * one, and FLAG_UPDATE_CURRENT swaps in the new extras.
     */
    private fun buildPriorityStatusPendingIntent(
        psMessage: PriorityStatusNotificationMessage,
        requestCode: Int
    ): PendingIntent {

        val notificationIntent = Intent(context, DeeplinkRouterActivity::class.java)
        notificationIntent.putExtra("com.evdaro.zone.source", psMessage.id)
        notificationIntent.putExtra("com.evdaro.extra.source", "notification")
        notificationIntent.putExtra("com.evdaro.extra.notification.actiontype", psMessage.actionType)
        notificationIntent.data = Uri.parse(psMessage.actionUri)

        val stackBuilder = TaskStackBuilder.create(context)
        // Puts the manifest-declared parents of DeeplinkRouterActivity beneath it, so Back walks
        // up that chain.
        stackBuilder.addParentStack(DeeplinkRouterActivity::class.java)
        stackBuilder.addNextIntent(notificationIntent)
        return stackBuilder.getPendingIntent(
            requestCode,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

    }

    fun sendPriorityStatusNotification(psMessage: PriorityStatusNotificationMessage): Notification {
        // A fixed id makes each call replace the priority notification already showing. The same
        // value is the PendingIntent request code.
        val notifyId = 777
        AppLogger.logDebug("care", "$TAG sendPriorityStatusNotification() notifyId= $notifyId")

        val iconSmall = ViewTextHelper.drawableToBitmap(context, R.drawable.ic_sprint_logo)
        // A null color falls back to black. Color.parseColor throws IllegalArgumentException on
        // text it cannot parse, before anything is posted.
        val hexColor = psMessage.color ?: "#000000"
        // A fresh builder on the care channel is used here instead of the injected one
        NotificationCompat.Builder(context, "careChannel").apply {
            setContentTitle(psMessage.title)
            setContentText(psMessage.subTitle)
            setLargeIcon(iconSmall)
            setColor(Color.parseColor(hexColor))
            setAutoCancel(true)
            setSmallIcon(R.drawable.ic_logo)
            // Channels exist only from API 26. Creating an id that already exists adds no second
            // channel, so each send can repeat this.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelName: CharSequence = "MySprintChannel"
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val notificationChannel = NotificationChannel("careChannel", channelName, importance)
                notificationManager.createNotificationChannel(notificationChannel)
            }
            setContentIntent(buildPriorityStatusPendingIntent(psMessage, notifyId))
        }.build().also {
            notificationManager.notify(notifyId, it)
            // This return leaves the whole function from inside the inline also block.
            return it
        }
    }
}
