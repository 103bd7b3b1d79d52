package com.evdaro.core.sales.entities

import com.squareup.moshi.Json as g_2

class OrderAgreements {
    /**
     * Both the list and its elements may be null; check each.
     */
    @g_2(name = "agreements")
    var agreements: List<OrderAgreement?>? = null
}
