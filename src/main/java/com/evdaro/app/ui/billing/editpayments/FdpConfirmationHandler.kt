/*
 * Final subscriber of the future-dated payment creation flow. It receives the account id paired
 * with the CreateFDPResponse, builds a one-row confirmation list and hands it to the presenter's
 * view. Only the voucher number is read from the response. The amount, date and method nickname
 * come from constructor values and are formatted with the presenter's shared date formatter and
 * the Money currency formatter.
 */
package com.evdaro.app.ui.billing.editpayments

import com.evdaro.core.payments.entities.PaymentMethod
import com.evdaro.core.payments.entities.futuredated.CreateFDPResponse
import com.evdaro.app.ui.billing.payments.PaymentConfirmationData
import com.evdaro.app.ui.billing.payments.PaymentConfirmationDataList
import com.evdaro.app.ui.billing.payments.PaymentType
import com.evdaro.app.util.Money
import io.reactivex.functions.Consumer
import java.math.BigDecimal
import org.threeten.bp.LocalDate

class FdpConfirmationHandler(private val paymentMethod: PaymentMethod,
    val presenter: EditPaymentsPresenter, val amount: BigDecimal, val date: LocalDate,
    referrer: String) : Consumer<Pair<String, CreateFDPResponse>> {
    override fun accept(it: Pair<String, CreateFDPResponse>) {
        val data = arrayListOf<PaymentConfirmationData>()
        data.add(PaymentConfirmationData(PaymentType.FDP, "#"
                    + it.second.addPaymentResponse?.authConfirmInfo?.voucherNumber,
                Money.currencyFormatter(amount).toString(),
                date.format(EditPaymentsPresenter.dateFormatter),
                paymentMethod.nickname.orEmpty()))

        // The view is nullable, so when it is absent the call is skipped and no confirmation is
        // shown.
        presenter.editPaymentsView?.showPaymentDetail(PaymentConfirmationDataList(data),
            presenter.getStatusLabel(), presenter.getMethodDisplayName(paymentMethod),
            "MyMobileApp Future Dated Payment")
    }
}
