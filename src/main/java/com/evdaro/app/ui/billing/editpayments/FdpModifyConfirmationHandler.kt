/*
 * Consumes the account id and ModifyFDPResponse from FdpModificationRequester and shows a single
 * confirmation row for the modified future-dated payment. The voucher number is read from
 * manageFDPResponse. Every other row value comes from constructor arguments, formatted with the
 * presenter's date formatter and the Money currency formatter.
 */
package com.evdaro.app.ui.billing.editpayments

import com.evdaro.core.payments.entities.PaymentMethod
import com.evdaro.core.payments.entities.futuredated.ModifyFDPResponse
import com.evdaro.app.ui.billing.payments.PaymentConfirmationData
import com.evdaro.app.ui.billing.payments.PaymentConfirmationDataList
import com.evdaro.app.ui.billing.payments.PaymentType
import com.evdaro.app.util.Money
import io.reactivex.functions.Consumer
import java.math.BigDecimal
import org.threeten.bp.LocalDate

class FdpModifyConfirmationHandler(private val paymentMethod: PaymentMethod,
    val presenter: EditPaymentsPresenter, val amount: BigDecimal, val date: LocalDate,
    referrer: String, fdpId: String)
    : Consumer<Pair<String, ModifyFDPResponse>> {
    override fun accept(it: Pair<String, ModifyFDPResponse>) {
        val data = arrayListOf<PaymentConfirmationData>()
        data.add(PaymentConfirmationData(PaymentType.FDP,
                "#" + it.second.manageFDPResponse?.voucherNumber,
            Money.currencyFormatter(amount).toString(),
            date.format(EditPaymentsPresenter.dateFormatter),
                paymentMethod.nickname.orEmpty()))

        // The status label is requested with default arguments here, unlike the arrangement-create
        // handler, which passes isPaChange.
        presenter.editPaymentsView?.
            showPaymentDetail(PaymentConfirmationDataList(data),
                presenter.getStatusLabel(), presenter.getMethodDisplayName(paymentMethod),
                "MyMobileApp Future Dated Payment")
    }
}
