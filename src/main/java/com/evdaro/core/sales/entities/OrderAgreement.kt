package com.evdaro.core.sales.entities

import com.squareup.moshi.Json as g_2

class OrderAgreement {
    @g_2(name = "key")
    var key: String? = null

    @g_2(name = "uniqueId")
    var uniqueId: String? = null

    /**
     * isAccepted is a nullable Boolean, so null stays distinct from false.
     */
    @g_2(name = "accepted")
    var isAccepted: Boolean? = null
}
