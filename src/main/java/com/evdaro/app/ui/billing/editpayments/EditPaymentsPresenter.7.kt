package com.evdaro.app.ui.billing.editpayments

import com.evdaro.app.ErrorMapper
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ErrorCallback
import com.evdaro.app.util.Money
import com.evdaro.app.util.PaymentMethodsList
import com.evdaro.core.aem.entities.AEMConfig
import com.evdaro.core.aem.entities.PaBillingPage
import com.evdaro.core.billing.entities.FinancialStatus
import com.evdaro.core.payments.entities.FuturePayment
import com.evdaro.core.payments.entities.PaymentChannelPolicy
import com.evdaro.core.payments.entities.PaymentMethod
import com.evdaro.core.payments.entities.PaymentMethods
import com.evdaro.core.payments.entities.arrangement.PaymentEligibilityResponse
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Single
import io.reactivex.functions.Function8
import java.math.BigDecimal
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class EditPaymentsPresenter : BasePresenter<EditPaymentsPresenter.EditPaymentsView>(), ErrorCallback {

    var isEditMode: Boolean = false
    private  var futureDated: Boolean = false
    private lateinit var paymentMethodsInteractor: PaymentMethodsInteractor
    private lateinit var paymentMethodsManager : PaymentMethodsList
    private var paMethod : PaymentMethod? = null
    var amount : BigDecimal? = null
    private lateinit var today2: LocalDate

    /**
     * Enters edit mode before loading so the rest of the presenter treats this as changing an
     * existing future payment, found by its voucher number.
     */
    fun loadFuturePaymentDetails(voucherNumber: String) {
        isEditMode = true
        // The zip emits only when all eight sources succeed; one failure skips every setter below
        // and goes straight to the error handler.
        val disposable = userInteractor.accountId.flatMap { accountId ->
            Single.zip(getPaBillingPageSingle(), aemConfigInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode()),
                    paymentsInteractor.paymentChannelPolicy, paymentsInteractor.getFuturePayments(accountId),
                    paymentMethodsInteractor.getPaymentMethods(accountId), financialStatusInteractor.getFinancialStatus(accountId, false),
                    getModifyCancelEligibility(accountId,voucherNumber), fetchEligibility(accountId),
                    Function8<PaBillingPage, AEMConfig, PaymentChannelPolicy, List<FuturePayment>, PaymentMethods, FinancialStatus, Pair<PaymentEligibilityResponse, PaymentEligibilityResponse>,PaymentEligibilityResponse, Unit>
                    { pa, aemConfig, pcp,  futurePayments, paymentMethods, financialStatus,(modifyCancelPayment,fdpEligibility),  paymentEligibilityResponse ->
                        setBillingPage(pa)
                        setAemConfig(aemConfig)
                        setMinMaxAmount(pcp.billPayMinMaxAmount)
                        setFuturePayments(futurePayments)
                        setPaymentMethods(paymentMethods)
                        setFinancialStatus(financialStatus)
                        // Must run before the eligibility check further down, which reads the
                        // stored paymentEligibility rather than a zip argument.
                        setPaymentEligibility(modifyCancelPayment)
                        setDisplayedPaymentKind(EditPaymentsPresenter.Companion.PaymentKind.FDP)
                        setSelectedPaymentKind(EditPaymentsPresenter.Companion.PaymentKind.FDP)
                        setLoading(false)
                        // Falls back to today when the status has no next due date.
                        setNextDueDate(if (financialStatus.nextDueDate != null) financialStatus.nextDueDate!! else getToday())
                        // Falls back to the next due date set just above, so these two lines must
                        // stay in this order.
                        setDueDate(if (financialStatus.dueDate != null) financialStatus.dueDate!! else getNextDueDate())
                        setAmountDue(paymentEligibilityResponse.checkAccountPaymentEligibilityResponse?.paAmountOptionList?.totalAmountOption?.amount ?: BigDecimal.ZERO)
                        // When balance is below zero, amount due is forced to zero instead of the
                        // eligibility amount.
                        if(balance<BigDecimal.ZERO) {
                            setAmountDue(BigDecimal.ZERO)
                        }

                        setPastDueAmount(paymentEligibilityResponse.checkAccountPaymentEligibilityResponse?.paAmountOptionList?.pastDueAmountOption?.amount ?: BigDecimal.ZERO)
                        // Same rule for the past due amount when pendingAmount is negative.
                        if(pendingAmount<BigDecimal.ZERO) {
                            setPastDueAmount(BigDecimal.ZERO)
                        }

                        view?.showCompletion()
                        view?.clearForm()

                        // A missing response or indicator counts as not eligible.
                        val isEligible= paymentEligibility.checkAccountPaymentEligibilityResponse?.fdpEligibilityInfo?.eligibilityInd?:false
                        val isFdpEligible= fdpEligibility.checkAccountPaymentEligibilityResponse?.fdpEligibilityInfo?.eligibilityInd?:false
                        if(isFdpEligible) {
                            view?.showNextStep()
                        }else {
                            view?.dismissDialog()
                        }
                        // A missing label or link becomes an empty string, so the text always
                        // holds a space between them.
                        view?.showPair((pa.fdpTandCLabel?:"")+" "+ (pa.fdpTandCLink?:""),pa.fdpTandCLink ?: "")
                       // Uses the first payment whose confirmation number equals the voucher; with
                       // no match, the amount, date and method selection are skipped.
                       val futurePayment=futurePayments.find { futurePayment -> futurePayment.confirmationNumber==voucherNumber }
                       futurePayment?.let {
                           view?.showHelpLink(Money.format(futurePayment.amount).toString() )
                           view?.showWarning(dateFormatter().format(futurePayment.date))
                           val matchedMethod = findMatchingPaymentMethod(paymentMethods.paymentMethods, futurePayment)
                           matchedMethod?.let {它-> selectPaymentMethod(它) }

                       }

                        refreshDueDate()
                        view?.disableSubmit()
                        if(!isEligible) {
                            view?.resetInputs()
                        }
                        setAccountId("Future Dated Payment")
                        trackSelfServiceEvent("ExampleCarrier Future Dated Payment")
                        // Function8 must return a value, so Unit is returned explicitly.
                        Unit
                    })
        }
                .doOnSubscribe { view?.finishScreen(); view?.showProgressDialog("") }
                .doFinally { view?.refreshContent() }
                .subscribe({ view?.showContent() },
                        { setAccountId("Future Dated Payment"); view?.buildAnalyticsPair(ErrorMapper.mapError(it),true)})
        // Registered so the subscription is disposed along with the presenter.
        addDisposable(disposable)
    }
    companion object {
        fun dateFormatter(): DateTimeFormatter = getDateFormatter()

        fun dateTimeFormatter(): DateTimeFormatter  = getMonthYearFormatter()

        enum class PaymentKind { ONE_TIME, FDP, PA }
    }


}
