package com.evdaro.core.payments.entities.futuredated

import com.squareup.moshi.Json as g_2

/**
 * The list defaults to null, not empty, so check for both.
 */
data class PaymentAllocationResponseList(
    @g_2(name = "PaymentAllocationResponseInfo")
    val paymentAllocationResponseInfo: List<PaymentAllocationResponseInfo>? = null
)
