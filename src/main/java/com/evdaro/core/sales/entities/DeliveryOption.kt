/*
 * Holds one delivery choice as a type code and description, with optional halShippingDetails
 * defaulting to null.
 */
package com.evdaro.core.sales.entities

import java.math.BigDecimal

data class DeliveryOption(
    val deliveryType: String,
    val deliveryDescription: String,
    val halShippingDetails: HalShippingDetails? = null
) {
    /**
     * deliveryType is a plain String, so these codes are not enforced.
     */
    companion object {
        const val TYPE_SHIP_TO_HOME = "STH"
        const val TYPE_HOLD_AT_LOCATION = "HAL"
        const val TYPE_PICKUP_IN_STORE = "PIS"
    }

    data class HalShippingDetails(
        val shippingMethodCode: String = "",
        val shippingChargeCode: String? = null,
        val shippingCharge: BigDecimal = BigDecimal.ZERO
    )
}
