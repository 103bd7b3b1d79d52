/*
 * Second stage of the payment-arrangement creation chain. It takes the (account id, upfront
 * confirmation) pair from the confirmer step and creates the arrangement for that account with the
 * stored PARequest. It then widens the result to a triple, from which PaCreateConfirmationHandler
 * reads the account id, the CreatePAResponse and the original confirmation.
 */
package com.evdaro.app.ui.billing.editpayments

import com.evdaro.core.payments.entities.FuturePayment
import com.evdaro.core.payments.entities.PaymentConfirmation
import com.evdaro.core.payments.entities.arrangement.CreatePAResponse
import com.evdaro.core.payments.entities.arrangement.PARequest
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class PaArrangementCreator(
        private val request: PARequest,
        private val presenter: EditPaymentsPresenter,
        accounts: List<*>?,
        subscriber: String
) : Function<Pair<String, PaymentConfirmation>,
        SingleSource<out Triple<String, CreatePAResponse, PaymentConfirmation>>> {

    override fun apply(accountIdConfirmPair: Pair<String, PaymentConfirmation>):
            SingleSource<out Triple<String, CreatePAResponse, PaymentConfirmation>>
            = presenter.getPaymentArrangementInteractor()
        .createPaymentArrangement(accountIdConfirmPair.first, request)
        .map(CreatePaTripleMapper(accountIdConfirmPair))

    /**
     * Keeps the incoming pair so the upfront confirmation survives the interactor call. In the
     * triple, first stays the account id, second becomes the response and third is the earlier
     * confirmation.
     */
    class CreatePaTripleMapper(private val pair: Pair<String, PaymentConfirmation>)
        : Function<CreatePAResponse, Triple<String, CreatePAResponse, PaymentConfirmation>> {
        override fun apply(it: CreatePAResponse):
                Triple<String, CreatePAResponse, PaymentConfirmation>
                = Triple(
                first = pair.first,
                second = it,
                third = pair.second)
    }
}
