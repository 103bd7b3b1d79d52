/*
 * Reacts to a push notification being dismissed. It reads the "did" and "mid" extras and, when
 * both are present, passes them to MobileCore.p with the key "tracking". The map holds deliveryId,
 * broadlogId and the CLICK tracking code as the action.
 */
package com.evdaro.app.service.fcm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.adobe.marketing.mobile.MobileCore
import com.evdaro.app.util.AppConstants
import com.evdaro.app.util.AppLogger

class NotificationDismissedReceiver : BroadcastReceiver() {

  companion object {
    const val TAG = "NDR"
  }

  override fun onReceive(context: Context, intent: Intent) {
    AppLogger.logDebug(TAG, "Push notification dismissed")
    val did = intent.getStringExtra("did")
    val mid = intent.getStringExtra("mid")
    // If either id is missing, nothing is sent.
    if(did != null && mid != null){
      MobileCore.p("tracking", mapOf("deliveryId" to did, "broadlogId" to mid,
          "action" to AppConstants.TrackingEvent.CLICK.code)
      )
    }
  }
}
