/*
 * Modifies the existing payment arrangement identified by arrangementId, for the account id in the
 * incoming (account id, confirmation) pair, using the stored PARequest. The interactor's
 * ModifyPAResponse is merged with that pair into a triple, which PaModifyConfirmationHandler
 * consumes.
 */
package com.evdaro.app.ui.billing.editpayments

import com.evdaro.core.payments.entities.FuturePayment
import com.evdaro.core.payments.entities.PaymentConfirmation
import com.evdaro.core.payments.entities.arrangement.ModifyPAResponse
import com.evdaro.core.payments.entities.arrangement.PARequest
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class PaArrangementModifier(private val request: PARequest,
    private val presenter: EditPaymentsPresenter, accounts: List<*>,
    subscriber: String, private val arrangementId: String)
    : Function<Pair<String, PaymentConfirmation>, SingleSource<out Triple<String,
        ModifyPAResponse, PaymentConfirmation>>> {
    override fun apply(accountIdConfirmPair: Pair<String, PaymentConfirmation>): SingleSource<out
            Triple<String, ModifyPAResponse, PaymentConfirmation>>
        =  presenter.getPaymentArrangementInteractor()
            .modifyPaymentArrangement(accountIdConfirmPair.first, arrangementId, request)
            .map(ModifyPaTripleMapper(accountIdConfirmPair))

    /**
     * Has the same shape as the creator's mapper. The triple's order (account id, response,
     * confirmation) must match what PaModifyConfirmationHandler reads as first, second and third.
     */
    class ModifyPaTripleMapper(private val pair: Pair<String, PaymentConfirmation>)
        : Function<ModifyPAResponse, Triple<String, ModifyPAResponse, PaymentConfirmation>> {
        override fun apply(it: ModifyPAResponse): Triple<String,
            ModifyPAResponse, PaymentConfirmation>
                = Triple(first = pair.first, second = it, third = pair.second)
    }
}
