package com.evdaro.core.sales.entities

import com.squareup.moshi.Json as g_2

/**
 * Both fields may stay null; nothing here requires either to be set.
 */
class OrderShipping {
    @g_2(name = "alternateShippingAddress")
    var alternateShippingAddress: Address? = null

    @g_2(name = "code")
    var code: String? = null
}
