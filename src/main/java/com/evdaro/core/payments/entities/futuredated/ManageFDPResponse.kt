/*
 * Holds a future-dated payment result with voucher number, status and message, all nullable and
 * null by default.
 */
package com.evdaro.core.payments.entities.futuredated

data class ManageFDPResponse(
    val voucherNumber: String? = null,
    val responseStatus: String? = null,
    val message: String? = null
)
