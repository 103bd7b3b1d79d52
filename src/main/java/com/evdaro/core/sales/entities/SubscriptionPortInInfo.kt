/*
 * Mutable port-in details read through Moshi; every field stays null until JSON fills it.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

class SubscriptionPortInInfo {
    @Json(name = "ptn")
    var ptn: String? = null
    @Json(name = "uniqueId")
    var uniqueId: String? = null
    @Json(name = "selectedLineType")
    var selectedLineType: String? = null
}
