package com.evdaro.app.ui.billing.editpayments

import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ErrorCallback
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.billing.list.BillingRowItem
import com.evdaro.app.util.PaymentMethodsList
import com.evdaro.app.util.Money
import com.evdaro.care.R
import com.evdaro.core.aem.entities.PaBillingPage
import com.evdaro.core.billing.entities.FinancialStatus
import com.evdaro.core.payments.entities.PaymentMethod
import com.evdaro.core.payments.entities.arrangement.PAAmountOptionInfo
import com.evdaro.core.payments.entities.arrangement.PaymentEligibilityResponse
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor
import io.reactivex.Single as w
import java.math.BigDecimal
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class EditPaymentsPresenter(private val paymentMethodsInteractor: PaymentMethodsInteractor,
                            private val paymentMethodsManager: PaymentMethodsList,
                            private val today: LocalDate,
                            private val earliestPaymentDate: LocalDate) : BasePresenter<EditPaymentsPresenter.EditPaymentsView>(), ErrorCallback {

    companion object {
        /**
         * Zero-padded month, day and four-digit year, separated by slashes.
         */
        private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")

        enum class PaymentKind {
            ONE_TIME,
            FDP,
            PA
        }
    }

    /**
     * These lateinit fields must be assigned before confirmPayment (FDP), showPaymentState or
     * buildEligibilityParams runs. Otherwise reading them throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var financialStatus: FinancialStatus
    private lateinit var createPaymentEligibility: PaymentEligibilityResponse
    private lateinit var fdpPaContent: PaBillingPage
    private var isFdpEligible = false
    private var isSubmitting = false
    private var paIneligibilityCode: String? = null
    private var isEditMode = false
    private var isImpactedCustomer = false
    private var impactDialogShown = false
    private var amountOption: PAAmountOptionInfo? = null
    private var oneTimeMethod: PaymentMethod? = null
    private var fdpMethod: PaymentMethod? = null
    private var paMethod: PaymentMethod? = null
    private var amountLoaded = false
    private var balance: BigDecimal = BigDecimal.ZERO
    private var amount: BigDecimal = BigDecimal.ZERO
    private var fdpBalance: BigDecimal = BigDecimal.ZERO
    private var paymentType = PaymentKind.ONE_TIME
    private var fdpKind = PaymentKind.ONE_TIME
    private var confirmationPrefix = ""

    fun confirmPayment(amount: BigDecimal, date: LocalDate, newExpDate: String, voucherNumber: String) {
        // PA has no method here, so the method row falls back to the not-applicable label.
        val paymentMethod = when (paymentType) {
            PaymentKind.ONE_TIME -> oneTimeMethod
            PaymentKind.FDP -> fdpMethod
            else -> null
        }
        val headerString = when (paymentType) {
            PaymentKind.ONE_TIME -> resourceStringManager.getString(R.string.payment_review_one_time_header)
            PaymentKind.FDP -> resourceStringManager.getString(R.string.payment_review_fdp_header)
            else -> ""
        }
        val confirmationList = mutableListOf<ListItem>()
        confirmationList.add(BillingRowItem(resourceStringManager.getString(R.string.confirmation_payment_amount),
                Money.format(amount).toString(), showAmount = true, isHighlighted = true))
        var dateString = date.format(dateFormatter)
        if (date.E(today)) {
            dateString = dateString + " (${resourceStringManager.getString(R.string.today)})"
        }
        confirmationList.add(BillingRowItem(resourceStringManager.getString(R.string.confirmation_payment_date), dateString))
        confirmationList.add(
                BillingRowItem(resourceStringManager.getString(R.string.confirmation_payment_method),
                        paymentMethod?.nickname ?: resourceStringManager.getString(R.string.not_applicable)))
        var footer = ""
        when (paymentType) {
            PaymentKind.ONE_TIME -> {
                if (oneTimeMethod?.type == PaymentMethod.TypeEnum.CHECKING_ACCOUNT
                        || oneTimeMethod?.type == PaymentMethod.TypeEnum.SAVINGS_ACCOUNT) {
                    footer = resourceStringManager.getString(R.string.terms_and_condition_confirm_statement)
                }
            }
            PaymentKind.FDP -> {
                // Null label and link become empty, so the footer is a single space when both are
                // missing.
                footer = "${fdpPaContent.fdpTandCLabel ?: ""} ${fdpPaContent.fdpTandCLink ?: ""}"
            }
            else -> Unit
        }
        // The submit action captures these arguments and runs only when the view invokes it.
        view?.showConfirmation(headerString, footer, confirmationList, RunnableAction {
            submitPayment(amount, date, newExpDate, voucherNumber)
        })
        // For PA the function returns here, after the confirmation is shown, so no review page is
        // tracked.
        val pageName = when (paymentType) {
            PaymentKind.ONE_TIME -> "Review Payment"
            // After showPaymentState picks FDP, this reads "Review Future Dated Payment".
            PaymentKind.FDP -> "Review $confirmationPrefix"
            else -> return
        }
        trackPage(pageName)

    }

    fun getAmount() = amount

    fun setupEditView() {
        val (down, min) = splitDownPayment(amount)
        view?.showDownPayment(down)
        view?.setAmountLabel(resourceStringManager.getString(R.string.edit_payment_amount_1))
        view?.setTitle(resourceStringManager.getString(R.string.edit_payment_payment_arrangements))
        view?.setMinimumAmount(min)
        view?.showInstallmentList()
        updateFlags()
        // amountLoaded is set only after the view and flags are updated.
        amountLoaded = true
        confirmationPrefix = paFlowName()
    }

    fun getFdpBalanceValue() = fdpBalance

    fun selectMakePayment() {
        paymentType = PaymentKind.ONE_TIME
        confirmationPrefix = "Make A Payment"
        view?.showFee()
        trackState("Pay Bill")
    }

    override fun onError(error: Throwable) {
        // Errors only clear the view state; nothing is tracked or shown here.
        clearViewState()
    }

    fun loadPaymentMethods(): w<Pair<List<ListItem>, Int>> {
        // The id of the method held for the current payment type is passed along, or null if none
        // is held yet.
        val selectedMethod = when (paymentType) {
            PaymentKind.ONE_TIME -> oneTimeMethod
            PaymentKind.FDP -> fdpMethod
            PaymentKind.PA -> paMethod
        }
        return paymentMethodsManager.loadPaymentMethodItems(this::setPaymentMethod,
                selectedMethod?.id,
                RunnableAction { onAddPaymentMethodClicked() })
    }

    fun showPaymentState(chnArrEnabled: Boolean) {
        // fdpKind picks the branch. A flow that is chosen returns early, so only the ineligible
        // paths reach the reset to "Make A Payment" at the end.
        when (fdpKind) {
            PaymentKind.PA -> {
                if (isSubmitting){
                    paymentType = fdpKind
                    confirmationPrefix = paFlowName()
                    // impactDialogShown limits the impact dialog to once per presenter. The flags
                    // and state tracking then wait for the dialog callback.
                    if (isImpactedCustomer && !impactDialogShown) {
                        impactDialogShown = true
                        view?.showImpactDialog(fdpPaContent.paImpactTitleLabel,
                                fdpPaContent.paImpactDescriptionLabel,
                                fdpPaContent.paImpactProceedButton,
                                fdpPaContent.paImpactCancelButton) {
                            view?.setFlags(chnArrEnabled, isImpactedCustomer)
                            trackState(paStateName())
                        }
                        trackPage("Payment Arrangement for Impacted Customer Modal")
                    } else {
                        view?.setFlags(chnArrEnabled, isImpactedCustomer)
                        trackState(paStateName())
                    }
                    return
                } else {
                    var paNotEligibleTittle = fdpPaContent.paNotEligibleTitle ?: ""
                    var paNotEligibleDescription = ""
                    // This ineligibility code gets its own label
                    if (paIneligibilityCode == "210014208") {
                        paNotEligibleDescription = fdpPaContent.paScheduledNotEligibleLabel ?: ""
                    } else {
                        paNotEligibleDescription = fdpPaContent.paNotEligibleDescription ?: ""
                    }
                    view?.showDateRange(paNotEligibleTittle, paNotEligibleDescription)
                }
            }
            else ->  {
                if (isFdpEligible) {
                paymentType = PaymentKind.FDP
                confirmationPrefix = "Future Dated Payment"
                view?.disableSubmit()
                trackState("MySprintApp Future Dated Payment")
                return
            } else if(isSubmitting) {
                // Setting fdpKind to PA makes later calls take the PA branch instead of rechecking
                // FDP eligibility.
                fdpKind = PaymentKind.PA
                paymentType = PaymentKind.PA
                confirmationPrefix = paFlowName()
                view?.setFlags(false, isImpactedCustomer)
                trackState(paStateName())
                return
            } else {
                view?.showDateRange(fdpPaContent.fdpNotEligibleTitle ?: "", fdpPaContent.fdpNotEligibleDescription ?: "")
            }
            }
        }
        confirmationPrefix = "Make A Payment"
    }

    fun getPaymentTypeValue() = paymentType

    fun getInitialPaymentType() = fdpKind

    fun trackError(pageName: String, message: String) {
        analytics.track(pageName, AnalyticsTracker.AnalyticsParams().apply {
            put("app.siteSubSection", "Billing")
            put("app.errorhandling", "1")
            put("app.message", message)
        }.build())
    }

    /**
     * After selectMakePayment this yields "Make A Payment - Select Date".
     */
    fun getSelectDatePageName() = "${confirmationPrefix} - Select Date"

    fun trackPage(pageName: String) {
        analytics.track(pageName, AnalyticsTracker.AnalyticsParams().apply {
            put("app.siteSubSection", "Billing")
        }.build())
    }

    fun getFdpMethodValue() = fdpMethod

    fun getOneTimeMethodValue() = oneTimeMethod

    fun getPaAmountOption() = amountOption

    fun getPaMethodValue() = paMethod

    fun getToday() = today

    fun buildPaEligibilityParams(): PaymentDates {
        val minDate = earliestPaymentDate
        val fdpMaxDate = createPaymentEligibility.checkAccountPaymentEligibilityResponse?.fdpMaxDate
        var paMaxEndDate = createPaymentEligibility.checkAccountPaymentEligibilityResponse?.paEligibilityDetailInfo?.paMaxEndDate

        var calculatedPaMinStartDate: LocalDate? = null
        // compareTo ignores scale, so a balance of 0.00 counts as zero here, where equals would
        // not.
        if (isSubmitting && balance.compareTo(BigDecimal.ZERO) != 0) {
            // If either date is missing, paMaxEndDate keeps its value and no PA start date is
            // derived.
            if (fdpMaxDate != null && paMaxEndDate != null) {
                if (paMaxEndDate.C(fdpMaxDate)) {
                    calculatedPaMinStartDate = fdpMaxDate.s0(1L)
                } else {
                    paMaxEndDate = null
                }
            }
        } else {
            // Outside the submitting flow, or with a zero balance, no PA end date is ever
            // returned.
            paMaxEndDate = null
        }

        return PaymentDates(minDate, fdpMaxDate, calculatedPaMinStartDate, paMaxEndDate)

    }

    fun buildEligibilityParams(): PaymentDates {
        // Past-due accounts and edit mode use the total-amount path. There the earliest date goes
        // in the third slot and the first two are null.
        return if (financialStatus.isPastDue() || isEditMode) {
            val paAmountOption = createPaymentEligibility.checkAccountPaymentEligibilityResponse?.paAmountOptionList?.totalAmountOption?.amount
                    ?: BigDecimal.ZERO
            val minDate = earliestPaymentDate
            val paMaxEndDate = createPaymentEligibility.checkAccountPaymentEligibilityResponse?.paEligibilityDetailInfo?.paMaxEndDate
            // With no amount option selected, this is not the total-amount flow.
            val isTotalAmountFlow = amountOption?.isPastDue() ?: false
            val duePrepayAmount = Money.format(paAmountOption).toString()
            // A missing days-to-due value is treated as 0.
            val minDaysCloseToDuePayment = financialStatus.noOfDaysToDueDate ?: 0

            PaymentDates(null, null, minDate, paMaxEndDate, isTotalAmountFlow, duePrepayAmount, minDaysCloseToDuePayment)
        } else {
            buildPaEligibilityParams()
        }
    }


}
