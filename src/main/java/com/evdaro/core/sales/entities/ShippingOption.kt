/*
 * Mutable shipping choice read through Moshi, where each property binds to the JSON key of the
 * same name.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json
import java.math.BigDecimal

class ShippingOption {
    @Json(name = "code")
    var code: String? = null
    @Json(name = "description")
    var description: String? = null
    @Json(name = "shippingDuration")
    var shippingDuration: String? = null
    @Json(name = "chargeCode")
    var chargeCode: String? = null
    @Json(name = "chargeAmount")
    var chargeAmount: BigDecimal? = BigDecimal.ZERO
    @Json(name = "isDefaultShippingMethod")
    var isDefaultShippingMethod: Boolean? = null
}
