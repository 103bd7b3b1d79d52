/*
 * Holds a nullable list of allocation entries. Moshi's @Json reads the list from the JSON key
 * "PaymentAllocationResponseInfo" instead of the property name.
 */
package com.evdaro.core.payments.entities.futuredated

import com.squareup.moshi.Json

data class PaymentAllocationResponseList(
    @Json(name = "PaymentAllocationResponseInfo")
    val paymentAllocationResponseInfo: List<PaymentAllocationResponseInfo>? = null
)
