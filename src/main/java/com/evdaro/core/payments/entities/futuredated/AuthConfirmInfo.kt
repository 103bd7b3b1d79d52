/*
 * Carries the voucher number, response status and allocation list, all nullable and null by
 * default.
 */
package com.evdaro.core.payments.entities.futuredated

data class AuthConfirmInfo(
    val voucherNumber: String? = null,
    val responseStatus: String? = null,
    val paymentAllocationResponseInfoList: PaymentAllocationResponseList? = null
)
