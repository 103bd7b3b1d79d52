/*
 * Wraps an optional AuthConfirmInfo, which stays null unless supplied.
 */
package com.evdaro.core.payments.entities.futuredated

data class AddPaymentResponse(
    val authConfirmInfo: AuthConfirmInfo? = null
)
