package com.evdaro.core.sales.entities

import com.squareup.moshi.Json as g_2

/**
 * Both Boolean flags are nullable, so null must be handled apart from false.
 */
class OrderShippingOptions {
    @g_2(name = "defaultAddress")
    var defaultAddress: Boolean? = null

    @g_2(name = "shippingOptions")
    var shippingOptions: List<ShippingOption>? = null

    /**
     * Flag to enable or disable editing the shipping address
     */
    @g_2(name = "isShippingAddressAlterable")
    var isShippingAddressAlterable: Boolean? = null
}
