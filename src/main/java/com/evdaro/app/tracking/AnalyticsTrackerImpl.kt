/*
 * Keeps a map of session values, which the login, cart and account setters fill, and merges it
 * into every state or action sent through MobileCore. Each report copies that map, adds the
 * visitor id and, when one is known, the advertising id, then lays the caller's data over it, so
 * caller keys win. The same merged map then goes to every registered listener, after the service
 * call.
 */
package com.evdaro.app.tracking

import android.content.Context
import android.content.SharedPreferences
import com.adobe.marketing.mobile.MobileCore
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.analytics.CoreDataProvider
import com.evdaro.app.util.SubscriberSelectionController

/**
 * Sends the reports to the analytics service: pages as states, the rest as actions, each with the
 * visitor, login, cart and account data set so far, and tells the listeners.
 */
class AnalyticsTrackerImpl(
    private val prefs: SharedPreferences,
    private val context: Context,
    private val coreDataProvider: CoreDataProvider,
    private val subscriberSelectionController: SubscriberSelectionController
) : AnalyticsTracker {

    private val listeners = mutableListOf<AnalyticsListener>()
    /**
     * Read and written only inside synchronized blocks on this map, in insertion order.
     */
    private val sessionData = LinkedHashMap<String, String>()

    fun addListener(listener: AnalyticsListener) {
        listeners.add(listener)
    }

    override fun setLoginStatus(status: String?) {
        putSessionData("app.loginStatus", status)
    }

    override fun setCartStatus(status: String?) {
        putSessionData("app.cartStatus", status)
    }

    override fun setAccountTrackingData(accountType: String?, accountSubtype: String?, accountId: String?,
                                        subscriberId: String?, creditClass: String?) {
        putSessionData("app.accountType", accountType)
        putSessionData("app.accountSubType", accountSubtype)
        putSessionData("app.accountId", accountId)
        putSessionData("app.subscriberId", subscriberId)
        putSessionData("app.creditClass", creditClass)
    }

    override fun trackState(pageName: String?, contextData: Map<String, String>?) {
        val data = withSessionData(contextData)
        MobileCore.trackState(pageName ?: "", data)
        listeners.forEach { it.onTracked(AnalyticsListener.STATE, pageName ?: "", data) }
    }

    override fun trackAction(actionName: String?, pageActionName: String?, extraParams: Map<String, String>?) {
        val data = withSessionData(extraParams)
        // A non-empty page action name replaces any app.pageName that came from the session values
        // or the extra params.
        if (!pageActionName.isNullOrEmpty()) {
            data["app.pageName"] = pageActionName
        }
        MobileCore.trackAction(actionName ?: "", data)
        listeners.forEach { it.onTracked(AnalyticsListener.ACTION, actionName ?: "", data) }
    }

    private fun putSessionData(key: String, value: String?) {
        synchronized(sessionData) {
            // A null value removes the key, so a cleared status is left out of later reports
            // instead of being sent as an old value.
            if (value == null) sessionData.remove(key) else sessionData[key] = value
        }
    }

    private fun withSessionData(contextData: Map<String, String>?): MutableMap<String, String> {
        val data = LinkedHashMap<String, String>()
        // Copied under the lock, so one report gets a single snapshot even if a setter changes the
        // shared map meanwhile.
        synchronized(sessionData) { data.putAll(sessionData) }
        data["app.visitorId"] = coreDataProvider.getKey()
        if (CoreDataProvider.advertisingId.isNotEmpty()) {
            data["app.advertisingId"] = CoreDataProvider.advertisingId
        }
        // Applied last, so a caller key such as app.visitorId replaces the value set above.
        if (contextData != null) {
            data.putAll(contextData)
        }
        return data
    }
}
