package com.evdaro.core.sales.entities.promotions

import com.squareup.moshi.Json as g_2

import java.util.Locale

/**
 * Only some setters lowercase; creditClass, corpId, zip, atgKey and subscriberId keep the case
 * given.
 */
class RequestParameters {

    @g_2(name = "appversion")
    var appVersion: String? = null
        set(value) {
            // Locale.US keeps lowercasing the same on every device locale: "V2.0" becomes "v2.0",
            // and null stays null.
            field = value?.toLowerCase(Locale.US)
        }

    @g_2(name = "creditclass")
    var creditClass: String? = null

    @g_2(name = "corpId")
    var corpId: String? = null

    @g_2(name = "atst")
    var accountTypeSubtype: String? = null

    @g_2(name = "devicetype")
    var deviceType: String? = null
        set(value) {
            field = value?.toLowerCase(Locale.US)
        }

    /**
     * Starts as lowercase "android"; assigning null clears it.
     */
    @g_2(name = "platform")
    var platform: String? = "android"
        set(value) {
            field = value?.toLowerCase(Locale.US)
        }

    @g_2(name = "zip")
    var zip: String? = null

    @g_2(name = "flow")
    var flow: String? = null
        set(value) {
            field = value?.toLowerCase(Locale.US)
        }

    @g_2(name = "filter")
    var filter: String? = null
        set(value) {
            field = value?.toLowerCase(Locale.US)
        }

    @g_2(name = "atgkey")
    var atgKey: String? = null

    @g_2(name = "sort")
    var sort: String? = null
        set(value) {
            field = value?.toLowerCase(Locale.US)
        }

    @g_2(name = "subscriberId1")
    var subscriberId: String? = null
}
