package com.evdaro.app.ui.billing.editpayments

import com.evdaro.app.ErrorMapper
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ErrorCallback
import com.evdaro.app.util.CardExpiryUtils
import com.evdaro.app.util.Money
import com.evdaro.care.R
import com.evdaro.core.aem.entities.CarePage
import com.evdaro.core.aem.entities.CarePageComponent
import com.evdaro.core.aem.entities.PaBillingPage
import com.evdaro.core.aem.usecases.AEMPageContentInteractor
import com.evdaro.core.billing.usecases.FinancialStatusInteractor
import com.evdaro.core.payments.entities.FDPPaymentSubMethod
import com.evdaro.core.payments.entities.FuturePayment
import com.evdaro.core.payments.entities.PaymentMethod
import com.evdaro.core.payments.entities.arrangement.CheckAccountPaymentEligibility
import com.evdaro.core.payments.entities.arrangement.CheckCancelEligibilityInfo
import com.evdaro.core.payments.entities.arrangement.CheckCreateEligibilityInfo
import com.evdaro.core.payments.entities.arrangement.CheckEligibilityInfo
import com.evdaro.core.payments.entities.arrangement.CheckModifyEligibilityInfo
import com.evdaro.core.payments.entities.arrangement.PAAmountOptionInfo
import com.evdaro.core.payments.entities.arrangement.PaymentEligibilityRequest
import com.evdaro.core.payments.entities.arrangement.PaymentEligibilityResponse
import com.evdaro.core.payments.usecases.FutureDatedPaymentInteractor
import com.evdaro.core.payments.usecases.PaymentArrangementInteractor
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor
import com.evdaro.core.payments.usecases.PaymentsInteractor
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.math.BigDecimal

// Presenter for the edit payments screen: one-time payments, future-dated payments
// and payment arrangements.
class EditPaymentsPresenter(
    private val financialStatusInteractor: FinancialStatusInteractor,
    private val paymentsInteractor: PaymentsInteractor,
    private val paymentMethodsInteractor: PaymentMethodsInteractor,
    private val paymentArrangementInteractor: PaymentArrangementInteractor,
    private val futureDatedPaymentInteractor: FutureDatedPaymentInteractor,
    private val aemCareContentInteractor: AEMPageContentInteractor
) : BasePresenter<EditPaymentsPresenter.EditPaymentsView>(), ErrorCallback {

    companion object {
        // Date and card expiry formatters
        val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
        /**
         * Month and two-digit year, as used for card expiry.
         */
        val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/yy")

        enum class PaymentKind {
            ONE_TIME,
            FDP,
            PA
        }
    }

    private var paymentType: PaymentKind = PaymentKind.ONE_TIME

    /**
     * Captured once when the presenter is created, so it does not advance past midnight.
     */
    private val today: LocalDate = LocalDate.now()

    /**
     * A null card type or any brand not listed maps to UNKNOWN.
     */
    private fun getFdpSubMethod(type: PaymentMethod.CreditCardType?) =
        when (type) {
            PaymentMethod.CreditCardType.VISA -> FDPPaymentSubMethod.VS
            PaymentMethod.CreditCardType.Mastercard -> FDPPaymentSubMethod.MC
            PaymentMethod.CreditCardType.AmericanExpress -> FDPPaymentSubMethod.AM
            PaymentMethod.CreditCardType.Discover -> FDPPaymentSubMethod.DI
            else -> FDPPaymentSubMethod.UNKNOWN
        }

    private var confirmationPrefix: String? = null

    private fun cancelFutureDatedPayment(uniqueId: String) {
        val scheme = userInteractor.accountId
            .flatMapCompletable { accountId ->
                futureDatedPaymentInteractor.deleteFutureDatedPayment(accountId, uniqueId)
                    .andThen(CompletableSource {
                        // Runs only after the delete completes. Calling onComplete is required, or
                        // the Completable never finishes and the success callback never fires.
                        paymentsInteractor.clearPayments(accountId)
                        it.onComplete()
                    })
            }
            .doOnSubscribe { view?.showToast(resourceStringManager.getString(R.string.edit_payment_cancelling_fdp)) }
            .subscribe({
                    // false marks a future-dated cancel; the arrangement cancel passes true.
                    view?.onPaymentCancelled(false)
                    trackPage("Cancel Future Dated Payment Confirmation")
                }, {
                    view?.hideSubmitSpinner()
                    processGlobalError(ErrorMapper.map(it))
                })
        // Keep the subscription so it can be disposed.
        addDisposable(scheme)
    }

    private fun cancelPaymentArrangement(uniqueId: String) {
        val scheme = userInteractor.accountId
            .flatMapCompletable { accountId ->
                paymentArrangementInteractor.deletePaymentArrangement(accountId, uniqueId)
                    .andThen(CompletableSource {
                        // Same ordering as the future-dated cancel: payments are cleared only
                        // after the arrangement is deleted, then the source must complete.
                        paymentsInteractor.clearPayments(accountId)
                        it.onComplete()
                    })
            }
            .doOnSubscribe { view?.showToast(resourceStringManager.getString(R.string.edit_payment_cancel_pa)) }
            .subscribe({
                view?.onPaymentCancelled(true)
                trackPage(if (impactedCustomer) "Cancel Payment Arrangement for Impacted Customer Confirmation" else "Cancel Payment Arrangement Confirmation")
            }, {
                view?.hideSubmitSpinner()
                processGlobalError(ErrorMapper.map(it))
            })
        addDisposable(scheme)
    }

    // region Payment Arrangement Payment Calculation
    private var totalToday: BigDecimal = BigDecimal.ZERO
    private var amountOption: PAAmountOptionInfo? = null
    private var oneTimeMethod: PaymentMethod? = null
    private var fdpMethod: PaymentMethod? = null
    private var paMethod: PaymentMethod? = null
    private var minimumAmount: BigDecimal? = null
    private var balance: BigDecimal? = null
    private var amount: BigDecimal = BigDecimal.ZERO

    // True when today's amount plus all scheduled installments equals the amount plus today's amount
    private fun allocationsMatchTotal(schedule: List<Pair<BigDecimal, LocalDate>>): Boolean {
        val total = schedule
            .fold(totalToday) { acc, (decimal) -> acc.add(decimal) }
        // compareTo ignores scale, unlike BigDecimal.equals, so 10.0 and 10.00 count as equal.
        // Since totalToday is on both sides, this checks that the installments alone sum to
        // amount; an empty schedule passes only when amount is zero.
        return total.compareTo(amount.add(totalToday)) == 0
    }
    // endregion

    // region Payment Arrangement View Logic
    private fun updateAmountTypeLabel() {
        // A null amountOption shows the total-due label.
        view?.setStatus(
            if (amountOption?.isPastDue == true)
                resourceStringManager.getString(R.string.edit_payment_pa_amount_type_past_due)
            else
                resourceStringManager.getString(R.string.edit_payment_pa_amount_type_total_due)
        )
    }
    // endregion

    // region Payment Method
    private var impactedCustomer = false
    private var fdpEligible = false
    private var hasAccountId = false
    private var cardOwnerType: PaymentMethod.PoofType? = null
    private fun getMethodTypeLabel(method: PaymentMethod): String {
        // Every type that is not a credit or debit card is labelled ACH.
        return if (method.type == PaymentMethod.TypeEnum.CREDIT_CARD || method.type == PaymentMethod.TypeEnum.DEBIT_CARD)
            "Credit Debit Card"
        else
            "ACH"
    }

    //endregion
    private fun showPaymentMethod(method: PaymentMethod) {
        val nickname = method.nickname ?: ""
        // Reset on every call, so a previous method's owner type never carries over.
        cardOwnerType = PaymentMethod.PoofType.UNDEFINED
        when (paymentType) {
            PaymentKind.ONE_TIME -> {
                oneTimeMethod = method
                // Only the one-time flow records whether the chosen method has an id.
                hasAccountId = !method.id.isNullOrEmpty()
                if (method.type == PaymentMethod.TypeEnum.CHECKING_ACCOUNT || method.type == PaymentMethod.TypeEnum.SAVINGS_ACCOUNT)
                    view?.hideLoading()
                else
                    view?.showProgress()
                view?.setExpiryText(nickname)
                if (CardExpiryUtils.isUnexpired(method)) {
                    view?.showNote(resourceStringManager.getString(R.string.validation_expiration_invalid))
                    view?.showInstallmentText(method.expDate ?: "")
                } else {
                    view?.showSuccess()
                    view?.showCalendar()
                }
                // Owner checks apply only to cards; bank accounts skip them.
                if (method.type == PaymentMethod.TypeEnum.CREDIT_CARD || method.type == PaymentMethod.TypeEnum.DEBIT_CARD) {
                    if (method.isCardAOOwned == PaymentMethod.PoofType.UNDEFINED) {
                        view?.showRetry()
                        trackError("Error - Payment Owner Field Missing",
                            message = "Card Primary Owner Missing")
                        // Returning here leaves showLabel uncalled for cards with an undefined
                        // owner.
                        return
                    }
                }
                view?.showLabel()
            }
            PaymentKind.FDP -> {
                fdpMethod = method
                view?.showSnackbar(nickname)
                if (CardExpiryUtils.isUnexpired(method)) {
                    view?.showLabel(resourceStringManager.getString(R.string.validation_expiration_invalid))
                    view?.showFdpExpiryDate(method.expDate ?: "")
                } else {
                    view?.showCancelPrompt()
                    view?.showDatePicker()
                }
                // Unlike the one-time flow, a missing card owner does not stop the remaining view
                // updates.
                if ((method.type == PaymentMethod.TypeEnum.CREDIT_CARD || method.type == PaymentMethod.TypeEnum.DEBIT_CARD)
                    && method.isCardAOOwned == PaymentMethod.PoofType.UNDEFINED) {
                    view?.showPaymentMethodList()
                    trackError("Error - Payment Owner Field Missing",
                        message = "Card Primary Owner Missing")
                } else {
                    view?.showNoPaymentMethods()
                }
                view?.showPaymentMethodDetails(method)
            }
            PaymentKind.PA -> {
                paMethod = method
                view?.setDateText(nickname)
                if (CardExpiryUtils.isUnexpired(method)) {
                    view?.showNotice(resourceStringManager.getString(R.string.validation_expiration_invalid))
                    view?.showErrorMessage(method.expDate ?: "")
                } else {
                    view?.hidePaExpiryError()
                    view?.showPaymentSummary()
                }
                if ((method.type == PaymentMethod.TypeEnum.CREDIT_CARD || method.type == PaymentMethod.TypeEnum.DEBIT_CARD)
                    && method.isCardAOOwned == PaymentMethod.PoofType.UNDEFINED) {
                    view?.showReview()
                    trackError("Error - Payment Owner Field Missing",
                        message = "Card Primary Owner Missing")
                } else {
                    view?.showEmptyForm()
                }
                // Impacted customers get the method selected; others see its details.
                if (impactedCustomer)
                    view?.selectPaymentMethod(method)
                else
                    view?.showPaymentMethodDetails(method)
            }
            else -> return
        }
    }

    internal fun getConfirmationTitle(isImpactedCustomerNoCapacity: Boolean = false): String {
        return if (isImpactedCustomerNoCapacity)
            "Payment Arrangement for Impacted Customer - Payment Confirmation"
        else
            "$confirmationPrefix - Payment Confirmation"
    }

    private fun requestCreateEligibility(billingAccountId: String): Single<PaymentEligibilityResponse> {
        val body = PaymentEligibilityRequest(
            CheckAccountPaymentEligibility(
                CheckEligibilityInfo(
                    CheckCreateEligibilityInfo("APPPA")
                )
            )
        )
        return paymentArrangementInteractor.getPaymentEligibility(billingAccountId, body)
    }

    // Matches by id first, then by type, card brand and number
    private fun findPaymentMethodFor(
        paymentMethodList: List<PaymentMethod>,
        planEntity: FuturePayment
    ): PaymentMethod? {
        // The first method whose id equals the plan's id wins; the fallback returns the first
        // loose match, so duplicates resolve to the earliest in the list.
        return paymentMethodList.find { it.id == planEntity.paymentMethodId }
            ?: paymentMethodList.find {
                // Cards must also match brand, while bank accounts match on type and number only.
                if (it.type == PaymentMethod.TypeEnum.CREDIT_CARD || it.type == PaymentMethod.TypeEnum.DEBIT_CARD)
                    it.type == planEntity.type &&
                            it.creditCardType == planEntity.creditCardType &&
                            it.number == planEntity.number
                else
                    it.type == planEntity.type && it.number == planEntity.number
            }
    }

    private fun requestModifyCancelEligibility(
        billingAccountId: String,
        arrangementId: String
    ): Single<Pair<PaymentEligibilityResponse, PaymentEligibilityResponse>> {
        val modifyBody = PaymentEligibilityRequest(
            CheckAccountPaymentEligibility(
                CheckEligibilityInfo(
                    checkModifyEligibilityInfo = CheckModifyEligibilityInfo("APPPA", arrangementId)
                )
            )
        )
        val cancelBody = PaymentEligibilityRequest(
            CheckAccountPaymentEligibility(
                CheckEligibilityInfo(
                    checkCancelEligibilityInfo = CheckCancelEligibilityInfo(arrangementId)
                )
            )
        )
        // Both checks must succeed; if either fails the zipped Single fails. The pair holds the
        // modify result first and the cancel result second.
        return Singles.zip(
            paymentArrangementInteractor.getPaymentEligibility(billingAccountId, modifyBody),
            paymentArrangementInteractor.getPaymentEligibility(billingAccountId, cancelBody)
        )
    }

    private lateinit var fdpPaContent: PaBillingPage

    /**
     * fdpPaContent is lateinit, so this must run only after the page content is assigned when
     * totalToday is positive; otherwise reading it throws. Zero or negative totals never touch it.
     */
    private fun updateDownPaymentLabels() {
        if (totalToday > BigDecimal.ZERO) {
            val label: String
            val message: String
            val learnMore: String
            if (impactedCustomer) {
                label = fdpPaContent.paImpactDownPaymentLabel
                // The impacted-customer fields are used without fallbacks, while the regular ones
                // below default to empty strings; the message is the description and the
                // learn-more text joined by a space.
                message = "${fdpPaContent.paImpactDownPaymentDescriptionLabel} ${fdpPaContent.paImpactLearnMoreLabel}"
                learnMore = fdpPaContent.paImpactLearnMoreLabel
            } else {
                label = fdpPaContent.paMinimumRequiredTodayTitle ?: ""
                message = "${fdpPaContent.paMinimumRequiredDescription ?: ""} ${fdpPaContent.paMinimumRequiredLearnMoreLink ?: ""}"
                learnMore = fdpPaContent.paMinimumRequiredLearnMoreLink ?: ""
            }
            view?.setFieldEnabled(Money.of(totalToday).toString(), label, message, learnMore)
        } else {
            view?.showEmptyDownPayment()
        }
    }

    private fun loadPaBillingPage(): Single<PaBillingPage> {
        // The cast throws if the returned component is not a PaBillingPage.
        return aemCareContentInteractor.getPageComponent({ it as PaBillingPage }, CarePage.PA_BILLING, CarePageComponent.PA_BILLING)
            .toSingle()
    }

    // Splits the amount into two halves; the second one absorbs the rounding difference
    private fun splitDownPayment(downPayment: BigDecimal): Pair<BigDecimal, BigDecimal> {
        val two = BigDecimal(2)
        val perMonth = downPayment.divide(two, 2, BigDecimal.ROUND_HALF_UP)
        // Worked example: 100.01 gives 50.01 (50.005 rounded half up), then 50.01 - (100.02 -
        // 100.01) = 50.00, so the two parts always add back to exactly downPayment.
        return perMonth to perMonth.subtract(perMonth.multiply(two).subtract(downPayment))
    }
}
