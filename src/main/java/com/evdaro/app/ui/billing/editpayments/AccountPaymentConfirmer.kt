/*
 * Does the same account-id-to-confirmation step as AccountArrangementConfirmer. apply passes the
 * id, together with the stored method and referrer, to the presenter, whose single emits the id
 * paired with its PaymentConfirmation.
 */
package com.evdaro.app.ui.billing.editpayments

import com.evdaro.core.payments.entities.PaymentConfirmation
import com.evdaro.core.payments.entities.PaymentMethod
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class AccountPaymentConfirmer(val method: PaymentMethod,
    val presenter: EditPaymentsPresenter, accounts: List<*>, val referrer: String,
    amount: String) : Function<String, SingleSource<out Pair<String, PaymentConfirmation>>> {
    override fun apply(accountId: String): SingleSource<out Pair<String, PaymentConfirmation>> =
        presenter.requestPaymentConfirmation(accountId, method, referrer)
}
