package com.evdaro.app.ui.billing.editpayments

import com.evdaro.core.payments.entities.PaymentConfirmation
import com.evdaro.core.payments.entities.PaymentMethod
import io.reactivex.SingleSource as a0
import io.reactivex.functions.Function as n

class AccountPaymentConfirmer(val method: PaymentMethod,
    val presenter: EditPaymentsPresenter, accounts: List<*>, val referrer: String,
    amount: String) : n<String, a0<out Pair<String, PaymentConfirmation>>> {
    /**
     * Requests a payment confirmation for each account id it is applied to, using the method and
     * referrer fixed at construction.
     */
    override fun apply(accountId: String): a0<out Pair<String, PaymentConfirmation>> =
        presenter.requestPaymentConfirmation(accountId, method, referrer)
}
