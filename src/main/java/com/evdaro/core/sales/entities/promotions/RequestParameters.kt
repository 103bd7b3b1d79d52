/*
 * Holds request attributes as mutable properties, each serialized under the short name in its
 * @Json annotation. The setters for app version, device type, platform, flow, filter and sort
 * store lowercase text, while the other fields keep the caller's casing.
 */
package com.evdaro.core.sales.entities.promotions

import com.squareup.moshi.Json

import java.util.Locale

class RequestParameters {

    @Json(name = "appversion")
    var appVersion: String? = null
        set(value) {
            // Locale.US makes the lowercasing the same on every device, whatever the default
            // locale. A null value stays null.
            field = value?.toLowerCase(Locale.US)
        }

    @Json(name = "creditclass")
    var creditClass: String? = null

    @Json(name = "corpId")
    var corpId: String? = null

    @Json(name = "atst")
    var accountTypeSubtype: String? = null

    @Json(name = "devicetype")
    var deviceType: String? = null
        set(value) {
            field = value?.toLowerCase(Locale.US)
        }

    /**
     * The initial value does not pass through the setter, so it is written already in lowercase.
     * Assigning ANDROID later stores android.
     */
    @Json(name = "platform")
    var platform: String? = "android"
        set(value) {
            field = value?.toLowerCase(Locale.US)
        }

    @Json(name = "zip")
    var zip: String? = null

    @Json(name = "flow")
    var flow: String? = null
        set(value) {
            field = value?.toLowerCase(Locale.US)
        }

    @Json(name = "filter")
    var filter: String? = null
        set(value) {
            field = value?.toLowerCase(Locale.US)
        }

    @Json(name = "atgkey")
    var atgKey: String? = null

    @Json(name = "sort")
    var sort: String? = null
        set(value) {
            field = value?.toLowerCase(Locale.US)
        }

    @Json(name = "subscriberId1")
    var subscriberId: String? = null
}
