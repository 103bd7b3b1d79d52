/*
 * Builds the confirmation screen after a payment arrangement is created: an optional upfront row,
 * then one row per installment voucher, all shown through the presenter's view. The rows combine
 * the triple from PaArrangementCreator with presenter state (balance, impacted-customer flag) and
 * the installment list passed at construction.
 */
package com.evdaro.app.ui.billing.editpayments

import com.evdaro.core.payments.entities.FuturePayment
import com.evdaro.core.payments.entities.PaymentConfirmation
import com.evdaro.core.payments.entities.PaymentMethod
import com.evdaro.core.payments.entities.arrangement.CreatePAResponse
import com.evdaro.core.payments.entities.arrangement.Installment
import com.evdaro.app.ui.billing.payments.PaymentConfirmationData
import com.evdaro.app.ui.billing.payments.PaymentConfirmationDataList
import com.evdaro.app.ui.billing.payments.PaymentType
import com.evdaro.app.util.Money
import io.reactivex.functions.Consumer
import org.threeten.bp.LocalDate

class PaCreateConfirmationHandler(private val paymentMethod: PaymentMethod,
    private val installments: List<Installment>,
    val presenter: EditPaymentsPresenter, fdpAccounts: List<*>,
    subscriber: String)
    : Consumer<Triple<String, CreatePAResponse, PaymentConfirmation>> {
    override fun accept(it: Triple<String, CreatePAResponse, PaymentConfirmation>) {
        val data = arrayListOf<PaymentConfirmationData>()

        // The upfront row is added unless the earlier confirmation is the literal "NO_UPFRONT". It
        // is dated today, and its amount is the presenter's getFdpBalance rather than a value from
        // the response.
        if (it.third.confirmation != "NO_UPFRONT")
            data.add(PaymentConfirmationData(PaymentType.UPFRONT,
                "#" + it.third.confirmation,
                Money.currencyFormatter(presenter.getFdpBalance()).toString(),
                LocalDate.now().format(EditPaymentsPresenter.dateFormatter),
                paymentMethod.nickname.orEmpty()))

        // Voucher infos are matched to installments by position, so installments must have at
        // least as many entries as the voucher list, or indexing throws. If any link in the
        // response chain is null, no installment rows are added. Example: two vouchers produce
        // rows using installments[0] and installments[1].
        it.second.createPaymentArrangementResponse?.installmentVoucherList?.installmentVoucherInfo
            ?.forEachIndexed { index, info ->
                data.add(PaymentConfirmationData(PaymentType.PA,
                    "#" + info.voucherNumber,
                    Money.currencyFormatter(installments[index].installmentAmount).toString(),
                    installments[index].installmentDueDate
                        .format(EditPaymentsPresenter.dateFormatter),
                    paymentMethod.nickname.orEmpty()))
            }

        // isPaChange carries the presenter's impacted-customer flag into the status label.
        presenter.editPaymentsView?.showPaymentDetail(PaymentConfirmationDataList(data),
            presenter.getStatusLabel(isPaChange = presenter.isImpactedCustomer),
            presenter.getMethodDisplayName(paymentMethod), presenter.getDescriptionText())
    }
}
