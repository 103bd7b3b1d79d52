package com.evdaro.core.sales.entities

import com.squareup.moshi.Json as g_2

/**
 * Every field starts null, so each must be null-checked before use.
 */
class SubscriptionPortInInfo {
    @g_2(name = "ptn")
    var ptn: String? = null
    @g_2(name = "uniqueId")
    var uniqueId: String? = null
    @g_2(name = "selectedLineType")
    var selectedLineType: String? = null
}
