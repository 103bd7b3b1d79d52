/*
 * Creates a future-dated payment for each account id that reaches apply, sending the stored
 * FDPRequest through the presenter's future-dated payment interactor. The nested mapper pairs the
 * resulting CreateFDPResponse with the account id, giving FdpConfirmationHandler the Pair it
 * expects.
 */
package com.evdaro.app.ui.billing.editpayments

import com.evdaro.core.payments.entities.futuredated.CreateFDPResponse
import com.evdaro.core.payments.entities.futuredated.FDPRequest
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.math.BigDecimal
import org.threeten.bp.LocalDate

class FutureDatedPaymentCreator(private val request: FDPRequest,
    private val presenter: EditPaymentsPresenter, amount: BigDecimal, date: LocalDate,
    referrer: String)
    : Function<String, SingleSource<out Pair<String, CreateFDPResponse>>> {
    override fun apply(accountId: String): SingleSource<out Pair<String, CreateFDPResponse>>
            = presenter.getFutureDatedPaymentInteractor()
        .createFutureDatedPayment(accountId, request)
        .map(FdpResponseWithAccountId(accountId))

    class FdpResponseWithAccountId(private val accountId: String)
        : Function<CreateFDPResponse, Pair<String, CreateFDPResponse>> {
        override fun apply(it: CreateFDPResponse): Pair<String, CreateFDPResponse>
                = accountId to it
    }
}
