/*
 * Pairs a validity flag with an optional pinless-debit result.
 */
package com.evdaro.core.payments.entities

data class PaymentMethodValidator(
    val isPinlessDebit: Boolean?,
    val isValid: Boolean
)
