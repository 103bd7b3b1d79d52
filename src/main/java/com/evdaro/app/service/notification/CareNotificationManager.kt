/*
 * Posts notifications built from server notification messages and from campaign messages through
 * one shared NotificationCompat.Builder. It keeps a table of posted notification ids so later
 * messages or callers can cancel them by category, group or key. The table lives in a companion
 * field shared by all instances. populatePushNotificationsMap loads it lazily from
 * SharedPreferences, starting from init, and savePushNotificationsMap writes it back as JSON. A
 * server message goes from processQuvMessage to processNotificationMessage, then to
 * preProcessNotification, which applies purge rules from the message's clientRule bits, then to
 * handleNotification, which posts it and records its id; campaign messages get a fresh id but are
 * not recorded in the table.
 */
package com.evdaro.app.service.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.adobe.marketing.mobile.MobileCore
import com.evdaro.app.service.fcm.NotificationDismissedReceiver
import com.evdaro.app.service.notification.data.CampaignNotificationMessage
import com.evdaro.app.service.notification.data.PushNotificationMessage
import com.evdaro.app.ui.deeplinking.DeeplinkRouterActivity
import com.evdaro.app.ui.home.HomeActivity
import com.evdaro.app.util.AppConstants
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.AppUtils
import com.evdaro.care.R
import com.evdaro.psdg.apis.data.response.QuvMessage
import com.evdaro.psdg.apis.data.response.base.MessageAction
import com.evdaro.psdg.apis.data.response.base.NotificationMessage
import com.evdaro.psdg.apis.model.device.ClientRuleType
import java.io.IOException
import java.lang.reflect.ParameterizedType

class CareNotificationManager(
    private val context: Context,
    private val notificationManger: NotificationManager,
    private val builder: NotificationCompat.Builder,
    private val prefs: SharedPreferences,
    private val moshi: Moshi
) {

    /**
     * The value strings are what getMessageString writes into the serialized message's type field,
     * where ACTION_DEFAULT is written as the button-1 value.
     */
    enum class NOTIFICATION_ACTION(val value: String) {
        ACTION_MAIN("actionMain"), ACTION_BUTTON_1("actionButton1"), ACTION_BUTTON_2("actionButton2"), ACTION_DEFAULT("actionDefault")
    }

    enum class DEFAULT_STRAT_PRICING_CATEGORY_GROUP(val group: String) {
        STRAT_PRICING("NON_MHS_THRES");
    }

    /**
     * Loading here lets preProcessNotification, which reads notificationsMap without loading it,
     * see stored ids. notificationsMapType is a getter with no backing field, so it can be used
     * here even though it is declared later. Malformed stored JSON makes construction throw.
     */
    init {
        populatePushNotificationsMap()
    }

    enum class NOTIFICATION_RULE(val notificationKey: String) {
        NONE(""),
        PURGE_BY_EVENT_GROUP("EVENT_CATEGORY_GROUP"),
        PURGE_BY_EVENT_KEY("EVENT_CATEGORY_KEY"),
        PURGE_BY_EVENT_GROUP_AND_KEY("EVENT_CATEGORY_GROUP_KEY"),
        PURGE_BY_CATEGORY("EVENT_CATEGORY")
    }

    /**
     * A null map writes nothing. A non-null map, even an empty one, serializes to non-empty JSON
     * such as {} and is written. commit() writes synchronously on the calling thread.
     */
    private fun savePushNotificationsMap(notificationsMap: MutableMap<String, MutableMap<String, MutableList<Int>>>?) {
        var serialized: String? = null
        notificationsMap?.let {
            serialized = moshi.adapter<MutableMap<String, MutableMap<String, MutableList<Int>>>>(notificationsMapType)
                .toJson(it)
        }
        serialized?.let {
            if (it.isNotEmpty()) {
                prefs.edit().putString("PREF_PUSH_NOTIFICATION_NATIVE_IDS", serialized).commit()
            }
        }
    }

    /**
     * Records notifyId twice for the message's category, once under "category|group" and once
     * under "category|key", so later purges by group, by key or by both can find it. Example:
     * category C, group G, key K and id 998 give C mapped to {C|G: [998], C|K: [998]}. Nothing is
     * saved here; processQuvMessage saves after its loop. If notificationsMap is null, nothing is
     * recorded.
     */
    private fun addCurrentNotificationToIdTable(msg: NotificationMessage, notifyId: Int) {
        val notificationIdTable: MutableMap<String, MutableList<Int>>? =
            notificationsMap?.get(msg.event.eventCategory)
        if (notificationIdTable != null) {
            addToExistingIdTable(msg, notificationIdTable, msg.event.eventGroup, notifyId)
            addToExistingIdTable(msg, notificationIdTable, msg.key, notifyId)
        } else {
            val newNotificationIdTable: MutableMap<String, MutableList<Int>> =
                LinkedHashMap<String, MutableList<Int>>()
            notificationsMap?.put(msg.event.eventCategory, newNotificationIdTable)
            addToNewIdTable(msg, newNotificationIdTable, msg.event.eventGroup, notifyId)
            addToNewIdTable(msg, newNotificationIdTable, msg.key, notifyId)
        }
        AppLogger.logDebug(
            TAG,
            "ZoneNotification add entry=" + msg.event.eventCategory + "|" + msg.event.eventGroup + "|" + msg.key
        )
    }

    /**
     * Appends to the list under "category|channel" and creates the list when it is absent. A
     * repeated id is appended again, because the lists allow duplicates.
     */
    private fun addToExistingIdTable(
        msg: NotificationMessage,
        notificationIdTable: MutableMap<String, MutableList<Int>>,
        channel: String,
        notifyId: Int
    ) {
        val key: String = msg.event.eventCategory + "|" + channel
        var notificationIdList: MutableList<Int>? = notificationIdTable[key]
        if (notificationIdList != null) {
            notificationIdList.add(notifyId)
        } else {
            val newNotificationIdList: MutableList<Int> = ArrayList()
            newNotificationIdList.add(notifyId)
            notificationIdTable[key] = newNotificationIdList
        }
    }

    /**
     * Used only when the category table has just been created, so it writes a one-element list
     * without checking for an existing one. If group and key are equal, the second call replaces
     * the first list with one that has the same content.
     */
    private fun addToNewIdTable(
        msg: NotificationMessage,
        notificationIdTable: MutableMap<String, MutableList<Int>>,
        channel: String,
        notifyId: Int
    ) {
        val newNotificationIdList: MutableList<Int> = ArrayList<Int>()
        newNotificationIdList.add(notifyId)
        notificationIdTable[msg.event.eventCategory + "|" + channel] = newNotificationIdList
    }

    /**
     * Cancels every id under any entry of the category, drops the whole category and saves. Keys
     * are collected first and removed after the loop, because removing from a map while iterating
     * its key set throws ConcurrentModificationException. For an unknown category nothing is
     * cancelled and nothing is saved.
     */
    fun cancelNotificationByCategory(category: String) {
        populatePushNotificationsMap()
        val notificationIdTable = notificationsMap?.get(category)
        if (notificationIdTable != null) {
            val keys: MutableList<String> = ArrayList()
            for (group in notificationIdTable.keys) {
                val notificationIdList = notificationIdTable[group]
                if (notificationIdList != null) {
                    for (notifyId in notificationIdList) {
                        notificationManger.cancel(notifyId)
                    }
                }
                keys.add(group)
            }
            for (group in keys) {
                notificationIdTable.remove(group)
            }
            notificationsMap?.remove(category)
            savePushNotificationsMap(notificationsMap)
        }
    }

    /**
     * Group names and key names share one "category|name" key space, so this wrapper and the key
     * wrapper do the same lookup, and a group and a key with the same text hit the same entry.
     */
    fun cancelNotificationByCategoryAndGroup(category: String, group: String) {
        cancelNotificationByCategoryAndSubCategory(category, group)
    }

    fun cancelNotificationByCategoryAndKey(category: String, key: String) {
        cancelNotificationByCategoryAndSubCategory(category, key)
    }

    /**
     * Cancels the ids under "category|subLevel" and strips those ids from every other entry of the
     * category so they are not cancelled again later. It then removes the entry itself. Entries
     * that stripping leaves empty stay in the table. The map is saved even when the category or
     * entry is missing or subLevel is null. Example: {C|G: [998, 999], C|K: [999]} with subLevel G
     * cancels 998 and 999 and leaves {C|K: []}.
     */
    fun cancelNotificationByCategoryAndSubCategory(category: String, subLevel: String?) {
        populatePushNotificationsMap()
        val notificationIdTable = notificationsMap?.get(category)
        notificationIdTable?.let {
            subLevel?.let { subLevel ->
                val key: String = category + "|" + subLevel
                val notificationIdList = notificationIdTable[key]
                    notificationIdList?.let {
                        for (notifyId in notificationIdList) {
                            notificationManger.cancel(notifyId)
                        }
                        // Only the lists' contents change inside this loop, not the map's keys, so
                        // the iteration over keys is not disturbed.
                        for (group in notificationIdTable.keys){
                            if (group != key){
                                val list = notificationIdTable[group]
                                list?.let {
                                    it.removeAll(notificationIdList)
                                }
                            }
                        }
                    }
                notificationIdTable.remove(key)
            }
        }
        savePushNotificationsMap(notificationsMap)
    }

    fun cancelNotificationByCategoryAndSubCategoryAndKey(msg: NotificationMessage) {
        cancelNotificationByCategoryAndSubCategoryAndKey(
            msg.event.eventCategory,
            msg.event.eventGroup,
            msg.key
        )
    }

    /**
     * Cancels only the notifications that appear in both the group entry and the key entry. A null
     * subLevel, a null key or an unknown category skips the cancel, but the map is still saved.
     */
    fun cancelNotificationByCategoryAndSubCategoryAndKey(
        category: String,
        subLevel: String?,
        key: String?
    ) {
        populatePushNotificationsMap()
        val notificationIdTable = notificationsMap?.get(category)
        notificationIdTable?.let {
            subLevel?.let { subLevel ->
                key?.let { key ->
                    processCancelByGroupAndKey(
                        notificationIdTable,
                        "$category|$subLevel",
                        "$category|$key"
                    )

                }
            }
        }
        savePushNotificationsMap(notificationsMap)
    }

    private fun isEventNameSupported(eventName: String): Boolean {
        // Add here  supported event name. Filter all non supported event names
        // Currently handle all possible event names
        return true
    }

    /**
     * This broadcast fires when the user dismisses the notification and carries did and mid. Its
     * request code is the notification id, so each posted campaign gets its own PendingIntent;
     * without FLAG_UPDATE_CURRENT, a reused request code would return the earlier intent with its
     * old extras.
     */
    private fun getDismissPendingIntent(msg: CampaignNotificationMessage, pendingId: Int): PendingIntent {
        val intent = Intent(context, NotificationDismissedReceiver::class.java).apply {
            putExtra("did", msg.did )
            putExtra("mid", msg.mid )
        }
        return PendingIntent.getBroadcast(context, pendingId, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Opens DeeplinkRouterActivity with campaign and tracking extras. actionUrl is preferred, and
     * actionUri is used only when actionUrl is null or empty. Example: an empty actionUrl with
     * actionUri set gives actionUri as the data; with both empty the intent has no data URI.
     */
    private fun getPushMessagePendingIntent(msg: CampaignNotificationMessage, pendingId: Int ): PendingIntent {
        val intent = Intent(context, DeeplinkRouterActivity::class.java).also {
            it.putExtra("com.evdaro.zone.source", msg.campaignId )
            it.putExtra("com.evdaro.extra.source", "notification" )
            it.putExtra("com.evdaro.extra.notification.actiontype", msg.actionType )
            AppLogger.logDebug("amk","extra values for intent ${msg.did} ${msg.mid}")
            it.putExtra("did", msg.did )
            it.putExtra("mid", msg.mid )
            if (msg.actionUrl.isNullOrEmpty()) {
                if(!msg.actionUri.isNullOrEmpty()){
                    it.data = Uri.parse(msg.actionUri)
                }
            } else {
                it.data = Uri.parse(msg.actionUrl)
            }
        }
        // TaskStackBuilder places the router's declared parent activities beneath it so Back leads
        // into the app. FLAG_UPDATE_CURRENT refreshes the extras if this request code already has
        // a PendingIntent, and a mutability flag is required when targeting Android 12 or later.
        return TaskStackBuilder.create(context).run {
            addParentStack(DeeplinkRouterActivity::class.java)
            addNextIntent(intent)
            getPendingIntent(pendingId,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
    }

    @JvmOverloads
    fun handleNotification(msg: NotificationMessage, id: Int = -1) {
        var notifyId = id
        if (notifyId < 0) {
            notifyId = getNextPushNotificationId(prefs)
            if (isNotificationMessagePersistent(msg)) {
                setPersistentEvent(msg, notifyId)
                AppLogger.logDebug(
                    TAG,
                    "QUV Save persistent notification id = " + notifyId + " msg id=" + msg.messageId
                )
            }
        }
        // Persistent messages are ongoing, are not auto-cancelled on tap and get the higher
        // priority value, 2 instead of 1.
        if (isNotificationMessagePersistent(msg)) {
            builder.setAutoCancel(false)
            builder.setOngoing(true)
            builder.setPriority(2)
        } else {
            builder.setAutoCancel(true)
            builder.setOngoing(false)
            builder.setPriority(1)
        }
        // The builder is shared across calls, so buttons and any delete intent left by an earlier
        // notification, such as a campaign's dismiss intent, are cleared first.
        builder.mActions.clear()
        builder.setDeleteIntent(null)
        builder.setSmallIcon(R.drawable.ic_logo)
        builder.setTicker(msg.payloadDecoded.title)
        builder.setGroup(msg.event.eventGroup)
        builder.setSortKey(msg.event.eventCategory)
        builder.setContentTitle(msg.payloadDecoded.title)
        builder.setContentText(msg.payloadDecoded.shortDescription)
        builder.setVisibility(1)
        builder.setCategory("msg")
        // The layout depends on which buttons exist: with both, a main tap plus two buttons; with
        // only button 1, a main tap plus one button; with none or with only button 2, the main tap
        // alone. Example: button 2 set without button 1 takes the last branch, so no button is
        // shown.
        if (isTwoNotificationButtons(msg)) {
            val mainAction = msg.payloadDecoded.actions.actionMainDecoded
            val defaultAction = msg.payloadDecoded.actions.actionDefaultDecoded
            // Each id uses three request codes. For example, id 998 uses 2994, 2995 and 2996, and
            // id 999 starts at 2997.
            val mainIntent = getNotificationPendingIntent(
                notifyId * 3,
                mainAction,
                defaultAction,
                mainAction.id + "_Tray_" + msg.event.eventName,
                getMessageString(msg, NOTIFICATION_ACTION.ACTION_MAIN)
            )
            builder.setContentIntent(mainIntent)
            val button1Action = msg.payloadDecoded.actions.actionButton1Decoded
            // Each PendingIntent gets its own request code (notifyId * 3, +1, +2), so consecutive
            // ids never share one. With
            // FLAG_UPDATE_CURRENT, intents whose request code and target match are treated as one,
            // and the later extras would replace the earlier ones.
            val button1Intent = getNotificationPendingIntent(
                notifyId * 3 + 1,
                button1Action,
                defaultAction,
                button1Action.id + "_Tray_" + msg.event.eventName,
                getMessageString(msg, NOTIFICATION_ACTION.ACTION_BUTTON_1)
            )
            builder.addAction(R.drawable.ic_usage_tab, button1Action.text, button1Intent)
            val button2Action = msg.payloadDecoded.actions.actionButton2Decoded
            val button2Intent = getNotificationPendingIntent(
                notifyId * 3 + 2,
                button2Action,
                defaultAction,
                button2Action.id + "_Tray_" + msg.event.eventName,
                getMessageString(msg, NOTIFICATION_ACTION.ACTION_BUTTON_2)
            )
            builder.addAction(R.drawable.ic_usage_tab, button2Action.text, button2Intent)
            val notificationStyle = NotificationCompat.BigTextStyle()
            notificationStyle.bigText(msg.payloadDecoded.shortDescription)
            builder.setStyle(notificationStyle)
        } else {
            // Checks 1 action button
            if (isOneNotificationButtons(msg)) {
                val mainAction = msg.payloadDecoded.actions.actionMainDecoded
                val defaultAction = msg.payloadDecoded.actions.actionDefaultDecoded

                val mainIntent = getNotificationPendingIntent(
                    notifyId * 3,
                    mainAction,
                    defaultAction,
                    mainAction.id + "_Tray_" + msg.event.eventName,
                    getMessageString(msg, NOTIFICATION_ACTION.ACTION_MAIN)
                )
                builder.setContentIntent(mainIntent)

                val button1Action = msg.payloadDecoded.actions.actionButton1Decoded
                val button1Intent = getNotificationPendingIntent(
                    notifyId * 3 + 1,
                    button1Action,
                    defaultAction,
                    button1Action.id + "_Tray_" + msg.event.eventName,
                    getMessageString(msg, NOTIFICATION_ACTION.ACTION_BUTTON_1)
                )
                builder.addAction(
                    R.drawable.ic_usage_tab,
                    button1Action.text,
                    button1Intent
                )
                val notificationStyle = NotificationCompat.BigTextStyle()
                notificationStyle.bigText(msg.payloadDecoded.shortDescription)
                builder.setStyle(notificationStyle)
            } else {
                // Without a main action the default action drives the content tap. If both are
                // null, no content intent is set in this call.
                var mainAction = msg.payloadDecoded.actions.actionMainDecoded
                if (mainAction == null) {
                    mainAction = msg.payloadDecoded.actions.actionDefaultDecoded
                }
                mainAction?.let {
                    val defaultAction = msg.payloadDecoded.actions.actionDefaultDecoded
                    val mainIntent = getNotificationPendingIntent(
                        notifyId * 3,
                        mainAction,
                        defaultAction,
                        mainAction.id + "_Tray_" + msg.event.eventName,
                        getMessageString(msg, NOTIFICATION_ACTION.ACTION_MAIN)
                    )
                    builder.setContentIntent(mainIntent)
                }
            }
        }
        // The notification is posted before its id is recorded, and the table change stays in
        // memory until something saves it.
        notificationManger.notify(notifyId, builder.build())
        val messageId = msg.messageId
        AppLogger.logDebug(
            TAG,
            "QUV display actual notification=" + messageId + "  event=" + msg.event.eventName
        )
        addCurrentNotificationToIdTable(msg, notifyId)
    }

    @Synchronized
    fun cancelPersistentStrategicPricingNotification() {
    }

    /**
     * Returns the id stored by setPersistentEvent, or -1 when there is none. Both methods build
     * the key as category + name + "_100", because "_" + 100 concatenates to the same text.
     * Example: category C and name N give "CN_100".
     */
    fun getPersistentEvent(msg: NotificationMessage): Int {
        return prefs.getInt(
            msg.event.eventCategory + msg.event.eventName + "_100",
            -1
        )
    }

    /**
     * Processes each message with the expiry check on, then saves the table once after the loop so
     * the ids recorded by handleNotification are persisted. A null list does nothing and saves
     * nothing. The first log line prints the message object followed by the literal text
     * .notificationMessages.
     */
    fun processQuvMessage(message: QuvMessage) {
        AppLogger.logDebug(TAG, "QUV has messages?=" + message + ".notificationMessages")
        message.notificationMessages?.let {
            for (msg in message.notificationMessages){
                val messageId = msg.messageId
                AppLogger.logDebug(
                    TAG,
                    "process quv message=" + messageId + " event=" + msg.event.eventName
                )
                processNotificationMessage(msg, true)
            }
            savePushNotificationsMap(notificationsMap)
        }
    }

    fun processCampaignMessage(msg: CampaignNotificationMessage) {
        processCampaignNotificationMessage(msg)
    }

    /**
     * In this file it is only called with checkExpired true; on that path a message is dropped
     * when it has expired or has no decoded payload. Purges run before posting, so the new
     * notification's own rule cannot cancel it.
     */
    private fun processNotificationMessage(msg: NotificationMessage, checkExpired: Boolean) {
        val eventName = msg.event.eventName
        if (isEventNameSupported(eventName)) {
            if (checkExpired) {
                AppLogger.logDebug(TAG, "QUV check expired?=" + msg.expirationTs)
                if (!AppUtils.isExpired(msg.expirationTs) &&
                    msg.payloadDecoded != null) {
                    preProcessNotification(msg)
                    AppLogger.logDebug(TAG, "QUV ready to display notification?=" + msg.messageId)
                    handleNotification(msg)
                    saveNotificationMessage(msg)
                }
            } else {
                if (msg.payloadDecoded != null) {
                    preProcessNotification(msg)
                    handleNotification(msg)
                }
            }
        }
    }

    /**
     * Applies at most one purge rule from the clientRule bits, checked in this order: category,
     * group, key, then group-and-key. The category purge runs even when no table exists yet and
     * saves at once; the others need an existing table and leave saving to the caller. Example: a
     * rule with both the category and group bits set purges only the category.
     */
    private fun preProcessNotification(msg: NotificationMessage) {
        val notificationIdTable = notificationsMap?.get(msg.event.eventCategory)
        val lastNotificationRule: Int = msg.event.clientRule
        if (ClientRuleType.isBitSet(lastNotificationRule, ClientRuleType.PURGE_NOTIFICATIONS_BY_EVENT_CATEGORY)) {
            cancelNotificationByCategory(msg.event.eventCategory)
        } else if (notificationIdTable != null) {
            if (ClientRuleType.isBitSet(lastNotificationRule, ClientRuleType.PURGE_NOTIFICATIONS_BY_EVENT_GROUP)) {
                purgeLocalCategoryList(notificationIdTable, msg.event.eventCategory, msg.event.eventGroup)
            } else if (ClientRuleType.isBitSet(lastNotificationRule, ClientRuleType.PURGE_NOTIFICATIONS_BY_MESSAGE_KEY)) {
                purgeLocalCategoryList(notificationIdTable, msg.event.eventCategory, msg.key)
            } else if (ClientRuleType.isBitSet(lastNotificationRule, ClientRuleType.PURGE_NOTIFICATIONS_BY_EVENT_GROUP_AND_MESSAGE_KEY)) {
                val groupKey = msg.event.eventCategory + "|" + msg.event.eventGroup
                val keyKey = msg.event.eventCategory + "|" + msg.key
                processCancelByGroupAndKey(notificationIdTable, groupKey, keyKey)
            }
        }
    }

    private fun isTwoNotificationButtons(msg: NotificationMessage?): Boolean {
        if (msg != null) {
            if (msg.payloadDecoded.actions.actionButton1Decoded != null &&
                    msg.payloadDecoded.actions.actionButton2Decoded != null) {
                return true
            }
        }
        return false
    }

    private fun isOneNotificationButtons(msg: NotificationMessage?): Boolean {
        if (msg != null) {
            if (msg.payloadDecoded.actions.actionButton1Decoded != null &&
                    msg.payloadDecoded.actions.actionButton2Decoded == null) {
                return true
            }
        }
        return false
    }

    /**
     * Posts a campaign notification under a fresh id without adding it to the id table, so the
     * category, group and key purges never cancel it. Both PendingIntents use the notification id
     * as their request code.
     */
    private fun processCampaignNotificationMessage(msg: CampaignNotificationMessage) {
        val notifyId = getNextPushNotificationId(prefs)
        AppLogger.logDebug(TAG, "Display Quv Campaign notification=" + msg.campaignId + " notifyId=" + notifyId)
        builder.setAutoCancel(true)
        builder.setOngoing(false)
        builder.setPriority(1)
        builder.setTicker(msg.title)
        builder.setGroup(msg.eventName)
        builder.setSortKey(msg.eventName)
        builder.setContentTitle(msg.title)
        builder.setContentText(msg.body)
        builder.setVisibility(1)
        builder.setCategory("msg")

        builder.setSmallIcon(R.drawable.ic_sprint_notification)
        builder.setColor(ContextCompat.getColor(context,R.color.yellow))

        // Creating a channel with an id that already exists keeps a single channel, so repeating
        // this for each campaign adds no new channel.
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel("careChannel", "MyCareChannel", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManger.createNotificationChannel(notificationChannel)
            builder.setChannelId("careChannel")
        }

        //For Pre O. We are not using it for O
        if (Build.VERSION.SDK_INT  < Build.VERSION_CODES.O) {
            builder.setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.ic_logo
                )
            )
        }

        builder.setContentIntent(getPushMessagePendingIntent(msg, notifyId))
        builder.setDeleteIntent(getDismissPendingIntent(msg, notifyId))

        notificationManger.notify(notifyId, builder.build())
        AppLogger.logDebug(TAG, "Display Quv Campaign notification=" + msg.body + " event=" + msg.eventName)
        AppLogger.logDebug(TAG, "Report to analytics about notification did=${msg.did} mid=${msg.mid}")

        // The tracking call below runs only when both did and mid are present, and passes them
        // with the impression code from AppConstants.
        if( msg.did!=null && msg.mid!=null ){
            MobileCore.p("tracking", mapOf("deliveryId" to msg.did, "broadlogId" to msg.mid, "action" to AppConstants.TrackingEvent.IMPRESSION.code))
        }
    }

    fun saveNotificationMessage(msg: NotificationMessage) {
        AppLogger.logDebug(TAG, "Save notification message=$msg")
    }

    /**
     * Loads the table only while the in-memory copy is null; after that, memory is the source of
     * truth and later changes to prefs are not reread. Missing or empty prefs start an empty
     * LinkedHashMap. Malformed JSON makes fromJson throw IOException, which is rethrown as
     * RuntimeException, so construction through init can fail.
     */
    @Synchronized
    fun populatePushNotificationsMap() {
        if (notificationsMap == null) {
            val jsonStoredPushNotificationsMap = prefs.getString("PREF_PUSH_NOTIFICATION_NATIVE_IDS", null)
            if (!jsonStoredPushNotificationsMap.isNullOrEmpty()) {
                try {
                    notificationsMap =
                        moshi.adapter<MutableMap<String, MutableMap<String, MutableList<Int>>>>(notificationsMapType)
                            .fromJson(jsonStoredPushNotificationsMap)
                } catch (e1: IOException) {
                    throw RuntimeException(e1)
                }
            } else {
                notificationsMap = LinkedHashMap()
            }
        }
    }

    /**
     * Stores the id under the key that getPersistentEvent reads. commit() writes synchronously.
     */
    fun setPersistentEvent(msg: NotificationMessage, notificationId: Int) {
        val editor = prefs.edit()
        editor.putInt(msg.event.eventCategory + msg.event.eventName + "_" + 100, notificationId)
                .commit()
    }

    /**
     * Describes the stored shape: category, then "category|group" or "category|key", then a list
     * of ids. A new type object is built on each access.
     */
    private val notificationsMapType: ParameterizedType
        get() = Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(List::class.java, Int::class.javaPrimitiveType)
            )
        )

    /**
     * Cancels the ids listed under "category|delete" and removes them from the category's other
     * entries. The entry under that key keeps its ids and stays in the table, so
     * handleNotification later appends the new id after them.
     */
    private fun purgeLocalCategoryList(
            notificationIdTable: MutableMap<String, MutableList<Int>>,
            category: String,
            delete: String
    ) {
        val exceptionKey = "$category|$delete"
        val notificationIdList = notificationIdTable[exceptionKey]
        notificationIdList?.let {
            for (notifyId in notificationIdList) {
                notificationManger.cancel(notifyId)
            }
            for (group in notificationIdTable.keys){
                if (group != exceptionKey){
                    val list = notificationIdTable[group]
                    list?.let {
                        it.removeAll(notificationIdList)
                    }
                }
            }

        }
    }

    /**
     * Cancels the ids that appear under both groupKey and keyKey, finding them on a copy so
     * neither stored list changes until the intersection is known. It then removes those ids from
     * both lists and drops any list that becomes empty. Example: group [998, 999] and key [999,
     * 1000] cancel 999 and leave [998] and [1000]. Nothing happens if either entry is missing.
     */
    private fun processCancelByGroupAndKey(
        notificationIdTable: MutableMap<String, MutableList<Int>>,
        groupKey: String,
        keyKey: String
    ) {
        val notificationIdListGroup: MutableList<Int>? = notificationIdTable[groupKey]
        val notificationIdListKey: MutableList<Int>? = notificationIdTable[keyKey]
        notificationIdListGroup?.let {
            notificationIdListKey?.let {
                val notificationIdListGroupAndKey: MutableList<Int> =
                    ArrayList<Int>(notificationIdListGroup)
                notificationIdListGroupAndKey.retainAll(notificationIdListKey)
                for (notifyId in notificationIdListGroupAndKey) {
                    notificationManger.cancel(notifyId)
                }
                notificationIdListGroup.removeAll(notificationIdListGroupAndKey)
                notificationIdListKey.removeAll(notificationIdListGroupAndKey)
                if (notificationIdListGroup.isEmpty()) {
                    notificationIdTable.remove(groupKey)
                }
                if (notificationIdListKey.isEmpty()) {
                    notificationIdTable.remove(keyKey)
                }
            }
        }
    }

    companion object {
        private const val TAG = "CareNotificationManager"
        /**
         * Shared by all instances in the process; null means the table has not been loaded yet.
         */
        private var notificationsMap: MutableMap<String, MutableMap<String, MutableList<Int>>>? = null

        fun isNotificationMessagePersistent(msg: NotificationMessage): Boolean{
            return  ClientRuleType.isBitSet(msg.event.clientRule, ClientRuleType.PERSISTENT_NOTIFICATION)
        }

        /**
         * Reads the last id, adds one, stores the result and returns it. With nothing stored, the
         * first id is 998, then 999, and so on. The read and the write are separate steps with no
         * lock.
         */
        fun getNextPushNotificationId(prefs: SharedPreferences): Int {
            val notificationId = prefs.getInt("PREF_LAST_PUSH_NOTIFICATION_ID", 997) + 1
            setLastPushNotificationId(prefs, notificationId)
            return notificationId
        }

        fun setLastPushNotificationId(prefs: SharedPreferences, value: Int) {
            prefs.edit().putInt("PREF_LAST_PUSH_NOTIFICATION_ID", value).commit()
        }
    }

    /**
     * Builds the HomeActivity intent for one tap target; msgString, when given, carries the JSON
     * from getMessageString. When the action has an extra, it is sent both as the notification
     * extra and as the selected tab, along with a launch type of 1. FLAG_UPDATE_CURRENT overwrites
     * the extras of an existing PendingIntent with the same request code, so each caller passes a
     * distinct code.
     */
    private fun getNotificationPendingIntent(requestCode: Int, action: MessageAction, defaultAction: MessageAction, extraId: String, msgString: String?=null): PendingIntent {
        val notificationIntent =  Intent(context, HomeActivity::class.java).apply {
            putExtra("com.evdaro.extra.source", "notification")
            putExtra("com.evdaro.extra.NOTIFICATION_ID_EXTRA", "$extraId")
            if (msgString != null){
                putExtra("com.evdaro.extra.NOTIFICATION_DATA_PARCEL", msgString)
            }
            putExtra("com.evdaro.extra.notification.action", action.action)
            putExtra("com.evdaro.extra.notification.uri", action.uri)

            action.extra?.let{
                putExtra("com.evdaro.extra.notification.extra", it)
                putExtra("com.evdaro.app.intent.extra.SelectedTab", it)
                putExtra("com.evdaro.extra.LaunchType", 1)
            }

        }

        return TaskStackBuilder.create(context).run {
            addParentStack(HomeActivity::class.java)
            addNextIntent(notificationIntent)
            getPendingIntent(requestCode,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
    }

    /**
     * Builds a PushNotificationMessage snapshot for HomeActivity and serializes it with Moshi. The
     * title is the main action's dialog title, or empty. The description is the dialog description
     * if present, otherwise the long description. The template defaults to Dialog. extra is set
     * from the main action, then button 1, then button 2, so the last action present wins. Action
     * assignments are skipped when the new object's actions is null.
     */
    private fun getMessageString(message: NotificationMessage, action: NOTIFICATION_ACTION): String {
        val pushNotificationMessage = PushNotificationMessage()
        pushNotificationMessage.messageId = message.messageId
        pushNotificationMessage.key = message.key
        var description: String? = message.payloadDecoded.longDescription
        val actionMain: MessageAction? = message.payloadDecoded.actions.actionMainDecoded
        var title = ""
        var template = "Dialog"
        actionMain?.let {
            pushNotificationMessage.extra = actionMain.extra
            pushNotificationMessage.actions?.actionMainDecoded = actionMain
            actionMain.dialog?.dialogTitle?.let{
                title = it
            }
            actionMain.dialog?.dialogDescription?.let{
                description = it
            }
            if (!actionMain.template.isNullOrEmpty()) {
                template = actionMain.template
            }
        }
        pushNotificationMessage.title = title
        pushNotificationMessage.longDescription = description
        pushNotificationMessage.template = template
        pushNotificationMessage.optionId = message.event.metadata.offerId
        val actionButton1: MessageAction? = message.payloadDecoded.actions.actionButton1Decoded
        actionButton1?.let {
            pushNotificationMessage.actions?.actionButton1Decoded = actionButton1
            pushNotificationMessage.extra = actionButton1.extra
        }
        val actionButton2: MessageAction? = message.payloadDecoded.actions.actionButton2Decoded
        actionButton2?.let {
            pushNotificationMessage.actions?.actionButton2Decoded = actionButton2
            pushNotificationMessage.extra = actionButton2.extra
        }
        // ACTION_DEFAULT falls into the else branch and is written as actionButton1.
        pushNotificationMessage.type = when (action) {
            NOTIFICATION_ACTION.ACTION_MAIN -> NOTIFICATION_ACTION.ACTION_MAIN.value
            NOTIFICATION_ACTION.ACTION_BUTTON_2 -> NOTIFICATION_ACTION.ACTION_BUTTON_2.value
            else -> NOTIFICATION_ACTION.ACTION_BUTTON_1.value
        }
        pushNotificationMessage.eventCategory = message.event.eventCategory
        pushNotificationMessage.eventName = message.event.eventName
        pushNotificationMessage.eventGroup = message.event.eventGroup
        return moshi.adapter(PushNotificationMessage::class.java).toJson(pushNotificationMessage)
    }
}
