package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

/**
 * Both Boolean flags are nullable, so null must be handled apart from false.
 */
class OrderShippingOptions {
    @Json(name = "defaultAddress")
    var defaultAddress: Boolean? = null

    @Json(name = "shippingOptions")
    var shippingOptions: List<ShippingOption>? = null

    /**
     * Flag to enable or disable editing the shipping address
     */
    @Json(name = "isShippingAddressAlterable")
    var isShippingAddressAlterable: Boolean? = null
}
