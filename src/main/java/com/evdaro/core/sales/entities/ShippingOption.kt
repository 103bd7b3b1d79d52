package com.evdaro.core.sales.entities

import com.squareup.moshi.Json as g_2
import java.math.BigDecimal

class ShippingOption {
    @g_2(name = "code")
    var code: String? = null
    @g_2(name = "description")
    var description: String? = null
    @g_2(name = "shippingDuration")
    var shippingDuration: String? = null
    @g_2(name = "chargeCode")
    var chargeCode: String? = null
    /**
     * Starts at zero rather than null but stays nullable, so readers must still handle null.
     */
    @g_2(name = "chargeAmount")
    var chargeAmount: BigDecimal? = BigDecimal.ZERO
    @g_2(name = "isDefaultShippingMethod")
    var isDefaultShippingMethod: Boolean? = null
}
