/*
 * Turns push broadcasts with the action "actionPushNotification" into campaign messages for
 * CareNotificationManager. The "payload" extra is decoded by QuvRegistrationService.decodeMessage
 * and parsed as JSON with Moshi. If that yields nothing, the message is built from the data map of
 * the RemoteMessage passed as "extraRemoteMessage". Injection runs at the start of every
 * onReceive, before the Moshi and notification manager fields are used.
 */
package com.evdaro.app.service.fcm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.evdaro.app.App
import com.evdaro.app.di.AppComponentImpl
import com.evdaro.app.service.notification.CareNotificationManager
import com.evdaro.app.service.notification.data.CampaignNotificationMessage
import com.evdaro.app.util.AppLogger
import com.evdaro.psdg.apis.service.QuvRegistrationService
import com.squareup.moshi.Moshi
import javax.inject.Inject

/**
 * GCM Message processing broadcast receiver
 */
class FCMReceiver : BroadcastReceiver() {

  private val cName: String = "FCMReceiver.class "

  @Inject
  lateinit var notificationManager: CareNotificationManager

  @Inject
  lateinit var moshi: Moshi

  companion object {
    const val TAG = "FCMR"

    /**
     * These are the keys read from the RemoteMessage data map.
     */
    private const val DID = "_dId"
    private const val MID = "_mId"
    private const val ACTIONURI = "actionUrl"

  }

  /**
   * Creates CampaignNotificationMessage object from GCM payload, falling back to the remote message data
   * @param gcmMessagePayload - encoded message payload
   * @param extraRemoteMessage - remote message whose data completes or replaces the payload message
   * @return generated object or null if none could be created
   */
  private fun makeCampaignNotificationMessage(gcmMessagePayload: String?, extraRemoteMessage: RemoteMessage?): CampaignNotificationMessage? {
    var campaignNotificationMessage: CampaignNotificationMessage? = null

    // A null or empty payload skips decoding and parsing and goes straight to the fallback.
    if (gcmMessagePayload != null && gcmMessagePayload.length > 0) {
      val decodedGcmMessage = QuvRegistrationService.decodeMessage(gcmMessagePayload)

      try {
        // A parse exception is logged and leaves the message null. Moshi's fromJson also returns
        // null for a JSON null.
        campaignNotificationMessage = moshi.adapter(CampaignNotificationMessage::class.java).fromJson(decodedGcmMessage)
        AppLogger.logDebug(TAG, cName + " converted message: " + campaignNotificationMessage)
      } catch (e: Exception) {
        AppLogger.logError(TAG, cName + " GCM receive message error: " + e.message)
      }
    }

    if (campaignNotificationMessage == null) {
      AppLogger.logError(TAG, cName + " Push Message payload is empty")

      if(extraRemoteMessage != null){
        // For example, data {title=Hi, body=Text, _dId=d1, _mId=m1, actionUrl=u} gives a message
        // with title Hi, body Text, did d1, mid m1 and actionUri u. The other four fields are
        // empty strings.
        campaignNotificationMessage = CampaignNotificationMessage(
            "",
            "",
            extraRemoteMessage.data["title"],
            "",
            "",
            extraRemoteMessage.data["body"]
        )
        campaignNotificationMessage.did = extraRemoteMessage.data[DID]
        campaignNotificationMessage.mid = extraRemoteMessage.data[MID]
        campaignNotificationMessage.actionUri = extraRemoteMessage.data[ACTIONURI]
      }

    } else {
      // Only did and mid are overwritten here, and a missing key sets them to null. actionUri
      // keeps the value parsed from the payload.
      if(extraRemoteMessage != null){
        campaignNotificationMessage.did = extraRemoteMessage.data[DID]
        campaignNotificationMessage.mid = extraRemoteMessage.data[MID]
      }
    }
    return campaignNotificationMessage
  }

  /**
   * Passes the campaign message to CareNotificationManager
   * @param data - push notification intent
   */
  private fun processGcmMessage(data: Intent) {
    val gcmMessagePayload = data.getStringExtra("payload")
    // The type of getParcelableExtra is inferred as RemoteMessage? from the parameter. A missing
    // extra gives null, and then only the payload is used.
    val campaignNotificationMessage = makeCampaignNotificationMessage(gcmMessagePayload, data.getParcelableExtra("extraRemoteMessage"))
    if (campaignNotificationMessage != null) {
      // When both sources fail, nothing is passed on and no notification is processed.
      notificationManager.processCampaignMessage(campaignNotificationMessage)
    }
  }

  /**
   * OnReceive() implementation
   * @param context - receiver context
   * @param data - received intent
   */
  override fun onReceive(context: Context, data: Intent?) {
    AppLogger.logDebug(TAG, "$cName onReceive()")

    AppComponentImpl.builder()
    .graph(App.get(context).graph)
    .build()
    .injectFCMReceiver(this)

    // Intents with any other action are ignored without logging. Only a null intent or null action
    // is logged.
    if (data != null && data.action != null) {
      if ("actionPushNotification" == data.action) {
        processGcmMessage(data)
      }
    } else {
      AppLogger.logDebug(TAG, "$cName intent action is empty")
    }
  }
}
