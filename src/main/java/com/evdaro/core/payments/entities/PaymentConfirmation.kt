/*
 * Carries confirmation text and an optional payment id, which is null when absent.
 */
package com.evdaro.core.payments.entities

data class PaymentConfirmation(
        val confirmation: String,
        val paymentId: String? = null
)
