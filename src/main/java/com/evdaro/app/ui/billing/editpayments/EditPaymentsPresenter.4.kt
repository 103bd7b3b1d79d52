package com.evdaro.app.ui.billing.editpayments

import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.base.viewmodel.SpacerItem
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ErrorCallback
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.toGlobalError
import com.evdaro.app.ui.billing.list.BillingRowItem
import com.evdaro.app.util.Money
import com.evdaro.care.R
import com.evdaro.core.aem.entities.PaBillingPage
import com.evdaro.core.billing.entities.FinancialStatus
import com.evdaro.core.payments.entities.MinMaxAmount
import com.evdaro.core.payments.entities.PaymentMethod
import com.evdaro.core.payments.entities.arrangement.PAAmountOptionInfo
import com.evdaro.core.payments.entities.arrangement.PaymentEligibilityResponse
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor

import java.math.BigDecimal

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class EditPaymentsPresenter(
    private val paymentMethodsInteractor: PaymentMethodsInteractor
) : BasePresenter<EditPaymentsPresenter.EditPaymentsView>(), ErrorCallback {

    private var amountOption: PAAmountOptionInfo? = null
    private var balance: BigDecimal = BigDecimal.ZERO
    var amount: BigDecimal = BigDecimal.ZERO
    private lateinit var createPaymentEligibility: PaymentEligibilityResponse
    lateinit var dueDate: LocalDate
    lateinit var nextDueDate: LocalDate
    private lateinit var financialStatus: FinancialStatus
    private lateinit var fdpPaContent: PaBillingPage
    private lateinit var paymentPolicy: MinMaxAmount
    var minimumRequiredToday: BigDecimal = BigDecimal.ZERO
    var paymentType: PaymentKind = PaymentKind.ONE_TIME
    var fdpKind: PaymentKind = PaymentKind.ONE_TIME
    private var cardOwnerType: PaymentMethod.PoofType? = null
    private var futureDated: Boolean = false
    private var impactedCustomer: Boolean = false
    private var fdpEligible: Boolean = false
    private var confirmationPrefix: String? = null
    /**
     * Fixed when the presenter is built, so a screen kept open past midnight still shows the
     * earlier day as today.
     */
    private val today: LocalDate = LocalDate.now()
    private val today2: LocalDate = LocalDate.now()


    private var oneTimeMethod: PaymentMethod? = null

    private var fdpMethod: PaymentMethod? = null

    private var paMethod: PaymentMethod? = null

    fun showInstallmentReview(
        installments: List<Pair<BigDecimal, LocalDate?>>,
        newExpDate: String,
        voucherNumber: String
    ) {
        val header = getResourceStringManager().getString(R.string.payment_review_pa_header)
        val adapter = mutableListOf<Any>()

        // The "required today" rows appear only for a positive amount; zero shows none.
        if (minimumRequiredToday > BigDecimal.ZERO) {
            val paLabel = fdpPaContent.paMinimumRequiredTodayTitle ?: ""
            adapter.add(BillingRowItem(paLabel, Money.format(minimumRequiredToday).toString(), boldTitle = true, boldAmount = true))
            adapter.add(BillingRowItem(getResourceStringManager().getString(R.string.confirmation_payment_date), today.format(dateFormatter) + " (" + getResourceStringManager().getString(R.string.today) + ")"))
            adapter.add(SpacerItem(8))
        }

        adapter.add(BillingRowItem(getResourceStringManager().getString(R.string.payment_review_pa_amount_label), "", boldTitle = true))

        // Installments are numbered from 1 in list order.
        installments.forEachIndexed { idx, installment ->
            adapter.add(BillingRowItem(getResourceStringManager().getString(R.string.confirmation_payment_amount) + " #${idx + 1}", Money.format(installment.first).toString(), boldAmount = true))
            // An installment without a date shows "not applicable".
            var dueDateText = installment.second?.format(dateFormatter) ?: getResourceStringManager().getString(R.string.not_applicable)
            if (installment.second?.E(today) == true) dueDateText += " (" + getResourceStringManager().getString(R.string.today) + ")"
            adapter.add(BillingRowItem(getResourceStringManager().getString(R.string.confirmation_payment_date), dueDateText))
            adapter.add(SpacerItem(8))
        }

        adapter.add(BillingRowItem(getResourceStringManager().getString(R.string.confirmation_payment_method), paMethod?.nickname ?: getResourceStringManager().getString(R.string.not_applicable), boldTitle = true))

        // A missing label or link becomes empty, and the joining space is always kept.
        val paTC = (fdpPaContent.paTandCLabel ?: "") + " " + (fdpPaContent.paTandCLink ?: "")

        // Submission waits for the user to confirm in the dialog; showing the review sends
        // nothing.
        getView()?.showReviewDialog(header, paTC, adapter, RunnableAction {
            submitPaymentSchedule(installments, newExpDate, voucherNumber)
        })

        trackPage(if (impactedCustomer) "Review Payment Arrangement for Impacted Customer" else "Review $confirmationPrefix")
    }

    fun checkDueDateChange(
        date: LocalDate,
        hasTodayPayment: Boolean,
        selectedPaDate: LocalDate?
    ) {
        val paEndDate = buildPaEligibilityParams().endDate
        // Valid only when the account is not past due and an end date exists. With a payment
        // today, selectedPaDate must also be on or before the end date, and a null selectedPaDate
        // counts as after it, so it fails.
        val isValid =
            !financialStatus.isPastDue && paEndDate != null && (
                    (!hasTodayPayment && date <= paEndDate) ||
                            (hasTodayPayment && date <= paEndDate && (selectedPaDate?.compareTo(paEndDate) ?: 1) < 1)
                    )

        if (isValid) applyDueDate(date)
    }

    fun showCancelDialog(voucherNumber: String, isPpa: Boolean) {
        getView()?.showConfirmDialog(
            title = if (isPpa) fdpPaContent.paCancellationTitle ?: "" else fdpPaContent.fdpCancellationTitle ?: "",
            message = if (isPpa) fdpPaContent.paCancellationDescription ?: "" else fdpPaContent.fdpCancellationDescription ?: "",
            negativeText = getResourceStringManager().getString(R.string.no),
            positiveText = getResourceStringManager().getString(R.string.yes),
            action = {
                if (isPpa) showStatus(voucherNumber) else showMessage(voucherNumber)
            }
        )
        val trackingPage = if (isPpa) {
            if (impactedCustomer) "Cancel Payment Arrangement for Impacted Customer" else "Cancel Payment Arrangement"
        } else {
            "Cancel Future Dated Payment"
        }
        trackPage(trackingPage)
    }

    fun applyPastDueDate(date: LocalDate) {
        // Runs only for a past-due option, and is skipped when the date falls before the next due
        // date while days remain; missing days count as zero.
        if (amountOption?.isPastDue == true &&
            !(date < financialStatus.nextDueDate && (financialStatus.noOfDaysToDueDate ?: 0) > 0)
        ) {
            val total = createPaymentEligibility.checkAccountPaymentEligibilityResponse
                ?.paAmountOptionList
                ?.totalAmountOption
            applyAmountOption(total)
            getView()?.showTitle(dateFormatter.format(date))
        }
    }

    fun selectPaDate(date: LocalDate) {
        val eligibilityParams = buildPaEligibilityParams()
        if (date > eligibilityParams.endDate) {
            fdpKind = PaymentKind.PA
            showPaymentState(true)
            getView()?.showTitle(dateFormatter.format(date))
            refreshScreen()
            // Runs after refreshScreen, so the disabled state is the last one applied by this
            // call.
            getView()?.setSubmitEnabled(false)
        }
    }

    fun applyNextDueDate(selectedDate: LocalDate?) {
        applyAmountOption(
            createPaymentEligibility.checkAccountPaymentEligibilityResponse
                ?.paAmountOptionList
                ?.pastDueAmountOption
        )

        // With no selected date the amount option still changes, but no message is shown.
        selectedDate?.let {
            // A missing day count is taken as zero, so the saved message shows unless the date is
            // before nextDueDate with days still left.
            if (!(it < nextDueDate && (financialStatus.noOfDaysToDueDate ?: 0) > 0)) {
                getView()?.showSavedMessage()
            }
        }
    }

    fun resetToTotalAmount() {
        applyAmountOption(
            createPaymentEligibility.checkAccountPaymentEligibilityResponse
                ?.paAmountOptionList
                ?.totalAmountOption
        )
    }

    fun selectPaymentMethod(paymentMethod: PaymentMethod) {
        addDisposable(
            userInteractor.accountId
                .s { paymentMethodsInteractor.getPaymentMethods(it) }
                .o { methods ->
                    setPaymentMethods(methods)
                }
                .n {
                    getView()?.showToast(getResourceStringManager().getString(R.string.progress_message))
                }
                .k {
                    getView()?.hideSubmitSpinner()
                }
                .I({ methods ->
                    applySelectedPaymentMethod(paymentMethod)
                    // Only a primary method with a non-empty id qualifies; with none, no slot is
                    // filled.
                    methods.paymentMethods.firstOrNull {
                        it.isPrimary == true && !it.id.isNullOrEmpty()
                    }?.let { matched ->
                        val nickname = matched.nickname ?: ""
                        // Fills only the two slots not tied to the current payment type, and only
                        // those still empty, so a method chosen earlier is never overwritten.
                        when (paymentType) {
                            PaymentKind.ONE_TIME -> {
                                if (getPaMethod() == null) {
                                    setPaPaymentMethod(matched)
                                    getView()?.setDateText(nickname)
                                }
                                if (getFdpMethod() == null) {
                                    setFdpPaymentMethod(matched)
                                    getView()?.showSnackbar(nickname)
                                }
                            }
                            PaymentKind.FDP -> {
                                if (getPaMethod() == null) {
                                    setPaPaymentMethod(matched)
                                    getView()?.setDateText(nickname)
                                }
                                if (getOneTimeMethod() == null) {
                                    setOneTimePaymentMethod(matched)
                                    getView()?.setExpiryText(nickname)
                                }
                            }
                            PaymentKind.PA -> {
                                if (getOneTimeMethod() == null) {
                                    setOneTimePaymentMethod(matched)
                                    getView()?.setExpiryText(nickname)
                                }
                                if (getFdpMethod() == null) {
                                    setFdpPaymentMethod(matched)
                                    getView()?.showSnackbar(nickname)
                                }
                            }
                        }
                    }
                }, {
                    // The failure is turned into a global error before it reaches the view.
                    getView()?.getAnalyticsPair(it.toGlobalError())
                })
        )
    }


    fun setPoofType(isPoof: Boolean) {
        // Stays null until this is first called.
        cardOwnerType = if (isPoof) PaymentMethod.PoofType.TRUE else PaymentMethod.PoofType.FALSE
    }

    fun setFdpPaymentMethod(method: PaymentMethod?) {
        fdpMethod = method
    }

    fun getClampedAmount(): BigDecimal {
        val method = when (paymentType) {
            PaymentKind.PA -> paMethod
            PaymentKind.FDP -> fdpMethod
            else -> oneTimeMethod
        }
        // A payment arrangement clamps the entered amount, while one-time and future-dated
        // payments clamp the account balance.
        val value = if (paymentType == PaymentKind.PA) amount else balance
        // a saved method without an id uses the non-wallet limits, everything else the wallet limits
        val limits = if (method != null && method.id == null) paymentPolicy.nonWallet else paymentPolicy.wallet
        // Values below maxAmount are raised to it and values above ceilingAmount are lowered to
        // it; with 10 and 500, an input of 600 returns 500 and 5 returns 10.
        val (lower, upper) = limits.maxAmount to limits.ceilingAmount
        return if (value in lower..upper) value else if (value > upper) upper else lower
    }

    fun setOneTimePaymentMethod(method: PaymentMethod?) {
        oneTimeMethod = method
    }

    fun getMinAmount(): BigDecimal {
        val method = when (paymentType) {
            PaymentKind.PA -> paMethod
            PaymentKind.FDP -> fdpMethod
            else -> oneTimeMethod
        }
        // Uses the same method-to-limits choice as getClampedAmount, so the minimum and the
        // clamped amount come from one limit set.
        val limits = if (method != null && method.id == null) paymentPolicy.nonWallet else paymentPolicy.wallet
        return limits.minAmount
    }

    fun setPastDueOption(option: PAAmountOptionInfo?) {
        amountOption = option
    }

    override fun clearViewState() {
        analyticsObject = PageViewEvent("CarrierPortal", "Billing", null, confirmationPrefix, null)
    }

    fun setPaPaymentMethod(method: PaymentMethod?) {
        paMethod = method
    }

    companion object {
        /**
         * Month, day and four-digit year, with month and day zero-padded to two digits.
         */
        val dateFormatter: DateTimeFormatter =
            DateTimeFormatter.ofPattern("MM/dd/yyyy")

        enum class PaymentKind { ONE_TIME, FDP, PA }
    }
}
