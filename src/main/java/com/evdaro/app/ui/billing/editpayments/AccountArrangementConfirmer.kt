/*
 * RxJava mapping step that turns an account id into the presenter's payment-confirmation request
 * for a fixed payment method and referrer. The resulting single emits the account id paired with
 * its PaymentConfirmation, which is the pair input that PaArrangementCreator and
 * PaArrangementModifier consume.
 */
package com.evdaro.app.ui.billing.editpayments

import com.evdaro.core.payments.entities.FuturePayment
import com.evdaro.core.payments.entities.PaymentConfirmation
import com.evdaro.core.payments.entities.PaymentMethod
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class AccountArrangementConfirmer(private val method: PaymentMethod,
    private val presenter: EditPaymentsPresenter, accounts: List<*>,
    private val referrer: String)
    : Function<String, SingleSource<out Pair<String, PaymentConfirmation>>> {
    override fun apply(accountId: String):
            SingleSource<out Pair<String, PaymentConfirmation>>
            = presenter.requestPaymentConfirmation(accountId, method, referrer)
}
