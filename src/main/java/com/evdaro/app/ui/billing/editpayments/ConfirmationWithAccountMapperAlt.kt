/*
 * Does the same pairing as ConfirmationWithAccountMapper: each confirmation is emitted as
 * (accountId, confirmation), with the id fixed at construction.
 */
package com.evdaro.app.ui.billing.editpayments

import com.evdaro.core.payments.entities.PaymentConfirmation
import io.reactivex.functions.Function

class ConfirmationWithAccountMapperAlt(private val accountId: String)
    : Function<PaymentConfirmation, Pair<String, PaymentConfirmation>> {
    override fun apply(it: PaymentConfirmation): Pair<String, PaymentConfirmation>
            = accountId to it
}
