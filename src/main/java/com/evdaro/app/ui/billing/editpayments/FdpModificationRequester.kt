/*
 * Modifies one existing future-dated payment for each account id that reaches apply, using the
 * stored request and fdpId through the presenter's interactor. The ModifyFDPResponse is then
 * tagged with that account id, so FdpModifyConfirmationHandler receives a pair. The nested mapper
 * carries the id across the map step.
 */
package com.evdaro.app.ui.billing.editpayments

import com.evdaro.core.payments.entities.futuredated.FDPRequest
import com.evdaro.core.payments.entities.futuredated.ModifyFDPResponse
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.math.BigDecimal
import org.threeten.bp.LocalDate

class FdpModificationRequester(private val request: FDPRequest,
    private val presenter: EditPaymentsPresenter, selectedResponse: BigDecimal,
    selectedResponseDate: LocalDate, subscriber: String,
    private val fdpId: String)
    : Function<String, SingleSource<out Pair<String, ModifyFDPResponse>>> {
    override fun apply(accountId: String): SingleSource<out Pair<String, ModifyFDPResponse>>
            = presenter.getFutureDatedPaymentInteractor()
        .modifyFutureDatedPayment(accountId, fdpId, request)
        .map(ModifyFdpResponseMapper(accountId))

    class ModifyFdpResponseMapper(private val accountId: String)
        : Function<ModifyFDPResponse, Pair<String, ModifyFDPResponse>> {
        override fun apply(it: ModifyFDPResponse): Pair<String, ModifyFDPResponse>
                = accountId to it
    }
}
