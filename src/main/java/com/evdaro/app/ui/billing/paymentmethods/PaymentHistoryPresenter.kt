/*
 * Loads up to 13 past payments for the current account and turns each into an InstallmentItem with
 * a display label. The resulting list is handed to the view. The work runs as one Rx chain
 * registered with the presenter's disposables, and any failure goes through processGlobalError.
 * Every load also logs a page view for the billing section.
 */
package com.evdaro.app.ui.billing.paymentmethods

import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.AnalyticsManager
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.billing.payments.InstallmentItem
import com.evdaro.care.R
import com.evdaro.core.payments.usecases.PaymentsInteractor
import io.reactivex.Observable

class PaymentHistoryPresenter(private val paymentsInteractor: PaymentsInteractor)
    : BasePresenter<PaymentHistoryPresenter.PaymentHistoryView>() {
    override fun clearViewState() {
        // The page-view event is reset to this value whenever the view state is cleared.
        analyticsObject = (PageViewEvent("MyCarrierApp", "Billing", null, "Payment Activity", null))
    }

    fun loadPaymentHistory() {
        view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message))
        // The account id is resolved first, then its payments are fetched and flattened. Each
        // payment is mapped on its own, and only the first 13 emitted are kept before toList
        // gathers them back into one list.
        val disposable = userInteractor.accountId
                .flatMap { paymentsInteractor.getPastPayments(it) }
                .flatMapObservable { Observable.fromIterable(it) }
                .take(13)
                .map { pastPayment ->
                    val confirmNum = when {
                        // Autopay wins over the confirmation number, giving "(<autopay label>)
                        // #<number>", or only "(<autopay label>)" when the number is null.
                        pastPayment.isAutopayInd -> "(" + resourceStringManager.getString(R.string.payment_method_auto_pay_label) + ")" + (pastPayment.confirmationNumber?.let { " #$it" } ?: "")
                        // A non-autopay payment with a number uses the formatted confirmation
                        // label. A payment with neither falls back to its type, or to an empty
                        // string when type is null.
                        pastPayment.confirmationNumber != null -> resourceStringManager.getStringFormatted(R.string.confirmation_number_label, pastPayment.confirmationNumber)
                        else -> pastPayment.type.orEmpty()
                    }

                    // A null nickname becomes an empty string, and the last argument is always
                    // null here.
                    InstallmentItem(pastPayment.date, confirmNum, pastPayment.nickname.orEmpty(), pastPayment.amount, null)
                }
                .toList()
                .subscribe(
                        { paymentHistoryList ->
                            view?.refreshContent()
                            // refreshContent runs before showPaymentHistory on success. An empty
                            // payment list still reaches the view as an empty list.
                            view?.showPaymentHistory(paymentHistoryList)
                        },
                        { throwable -> processGlobalError(ErrorMapper.toGlobalError(throwable)) }
                )
        addDisposable(disposable)
        // Tracking fires as soon as the request starts, not after it completes, so it is logged
        // even when loading fails.
        trackPage("Payment Activity", "Billing")
    }

    fun trackPage(pageName: String, subSection: String) {
        val params = AnalyticsManager.AnalyticsParams()
        params.add("app.siteSubSection", subSection)
        // The page URL parameter is the presenter's fully qualified class name.
        params.add("app.pageURL", javaClass.name)
        analytics.track(pageName, params.build())
    }

    interface PaymentHistoryView : AccountView {
        fun showPaymentHistory(paymentHistory: List<ListItem>)
    }
}
