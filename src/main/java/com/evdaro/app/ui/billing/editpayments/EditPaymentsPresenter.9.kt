package com.evdaro.app.ui.billing.editpayments

import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ErrorCallback
import com.evdaro.app.toYearMonth
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.billing.payments.PaymentConfirmationDataList
import com.evdaro.care.R
import com.evdaro.core.aem.entities.PaBillingPage
import com.evdaro.core.aem.usecases.GetConfigInteractor
import com.evdaro.core.billing.entities.FinancialStatus
import com.evdaro.core.environment.usecases.EnvironmentsInteractor
import com.evdaro.core.payments.entities.PaymentMethod
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor
import java.math.BigDecimal
import java.util.ArrayList
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter

// This excerpt is the last part of the presenter. It covers the card expiry, date and amount checks,
// the bottom sheets, and the validation before a payment is submitted.
// Members used here but declared in other parts:
//   companion val dateFormatter: DateTimeFormatter
//   companion val monthYearFormatter: DateTimeFormatter
//   private fun allocationsMatchTotal(list: List<Pair<BigDecimal, LocalDate?>>): Boolean
//   private fun buildConfirmationPrefix(): String
//   private fun applyPaDate(date: LocalDate)
//   val clampedAmount: BigDecimal
//   val minAmount: BigDecimal
//   fun confirmPayment(amount: BigDecimal, date: LocalDate, newExpDate: String, voucherNumber: String)
//   fun trackPage(pageName: String)
//   fun buildPaEligibilityParams(): PaymentDates
class EditPaymentsPresenter(
    private val paymentMethodsInteractor: PaymentMethodsInteractor,
    private val environmentsInteractor: EnvironmentsInteractor,
    private val aemConfigInteractor: GetConfigInteractor
) : BasePresenter<EditPaymentsPresenter.EditPaymentsView>(), ErrorCallback {

    interface EditPaymentsView : AccountView {
        fun setAmountText(text: String)
        fun showLearnMoreSheet(title: String, items: List<PaymentArrangementFeatureItem>, doneText: String)
        fun showFullDialog(title: String, detail: String, confirmText: String, cancelText: String)
        fun clearForm()
        fun showTitledAlert(title: String, detail: String)
        fun showCalendar()
        fun setSubmitEnabled(enabled: Boolean)
        fun disableSubmit()
        fun setDateText(text: String)
        fun enableSubmit()
        fun showFee()
        fun showUnsavedWarning()
        fun showRetry()
        fun showEmptyForm()
        fun showAlertDialog(title: String, detail: String, confirmText: String, cancelText: String)
        fun setExpiryText(text: String)
        fun showEmptyState()
        fun showProgress()
        fun showAmountError(message: String)
        fun setTitle(title: String)
        fun hideBottomSheet()
        fun showLabel(text: String)
        fun showNoInternet()
        fun showDatePicker()
        fun hideLoading()
        fun showNote(message: String)
        fun showConfirmDialog(title: String, detail: String, confirmText: String, cancelText: String, onConfirm: () -> Unit)
        fun hideDatePicker()
        fun setFieldEnabled(field: String, enabled: Boolean)
        fun showWarning(message: String)
        fun showPaymentSummary()
        fun showErrorMessage(message: String)
        fun showPaymentMethodList()
        fun showNoPaymentMethods()
        fun showSubmitButton()
        fun showInstallmentList()
        fun showReview()
        fun showNextStep()
        fun showListSheet(title: String, noneText: String, items: List<ListItem>, click: ClickAction)
        fun showNotice(body: String)
        fun showDone()
        fun showTitle(text: String)
        fun showSavedMessage()
        fun showCancelPrompt()
        fun setMinimumAmount(amount: BigDecimal)
        fun showImpactSheetView(title: String, body: String, items: List<PaymentArrangementFeatureItem>, doneText: String)
        fun showHeader(title: String)
        fun showDismissPrompt()
        fun showHelpLink(label: String)
        fun showStatus(status: String)
        fun showInfoDialog(title: String, detail: String)
        fun setFieldVisible(field: String, visible: Boolean)
        fun finishScreen()
        fun showPaymentMethodDetails(method: PaymentMethod)
        fun setLoading(loading: Boolean)
        fun showValidationError(messageRes: Int, amount: BigDecimal, date: LocalDate, newExpDate: String, voucherNumber: String)
        fun showSnackbar(message: String)
        fun setAmountLabel(label: String)
        fun showFullDialogWithAction(title: String, detail: String, confirmText: String, cancelText: String, onConfirm: () -> Unit)
        fun selectPaymentMethod(method: PaymentMethod)
        fun showCompletion()
        fun dismissDialog()
        fun showContent()
        fun showToast(message: String)
        fun showDateRange(start: String, end: String)
        fun setAmountDue(amount: BigDecimal)
        fun showSuccess()
        fun setFlags(createDateFlag: Boolean, editDateFlag: Boolean)
        fun hideKeyboard()
        fun showMessage(message: String)
        fun resetInputs()
        fun showPair(primary: String, secondary: String)
        fun getSelectedDate(): LocalDate?
        fun showItemsLoaded()
        fun showLoading()
        fun showPaymentConfirmation(data: PaymentConfirmationDataList, title: String, detail: String, doneText: String)
        fun showItems(methods: List<ListItem>)
    }

    private lateinit var financialStatus: FinancialStatus
    private lateinit var fdpPaContent: PaBillingPage
    private var isImpactedCustomer = false
    private var isFDPEligible = false
    private var fdpMethod: PaymentMethod? = null
    private var paMethod: PaymentMethod? = null
    private var amountLoaded = false
    private var minimumPayment: BigDecimal = BigDecimal.ZERO
    private var balance: BigDecimal = BigDecimal.ZERO
    private var minimumAmountDue: BigDecimal = BigDecimal.ZERO
    private var maxAmount: BigDecimal = BigDecimal.ZERO
    private var paymentType: PaymentKind? = null
    private var confirmationMessage: String? = null

    // A card payment is only valid if the card has not expired before the month of the given date.
    fun isPaymentMethodValid(date: LocalDate): Boolean {
        // Any kind other than FDP, including ONE_TIME and a null paymentType, checks paMethod.
        val method = if (paymentType == PaymentKind.FDP) fdpMethod else paMethod
        if (method != null) {
            // Only credit and debit cards can expire, so every other method type passes.
            if (method.type != PaymentMethod.TypeEnum.CREDIT_CARD && method.type != PaymentMethod.TypeEnum.DEBIT_CARD) {
                return true
            }
            val expDate = method.expDate
            if (expDate != null) {
                // expDate is read as "MM/yy", so "09/27" becomes September 2027. A malformed
                // string makes parse throw DateTimeParseException rather than return false.
                return !EXPIRY_FORMATTER.parse(expDate, YearMonth.FROM).D(date.toYearMonth())
            }
            // A card with no expiry on record counts as invalid.
            return false
        }
        // With no method selected, the date check does not block the payment.
        return true
    }

    fun areInstallmentsValid(installments: List<Pair<BigDecimal, LocalDate?>>): Boolean {
        // Each installment must be at least minAmount and must have a date before the total is
        // checked. all() is true for an empty list, so an empty list depends only on
        // allocationsMatchTotal. BigDecimal comparisons here use compareTo, so 10.0 and 10.00
        // count as equal.
        return installments.all { it.first >= minAmount && it.second != null } && allocationsMatchTotal(installments)
    }

    fun isAmountInRange(amount: BigDecimal): Boolean {
        // A negative balance rejects every amount. Both bounds are inclusive.
        return balance >= BigDecimal.ZERO && amount >= minAmount && amount <= clampedAmount
    }

    fun refreshScreen() {
        view?.setMinimumAmount(minimumAmountDue)
        view?.setTitle(resourceStringManager.getString(R.string.edit_payment_payment_arrangement))
        view?.setAmountLabel(resourceStringManager.getString(R.string.edit_payment_amount))
        view?.hideDatePicker()
        // Reset before any branch, so the amount has to be loaded again after every refresh.
        amountLoaded = false
        // financialStatus is lateinit, so calling this before it is set throws
        // UninitializedPropertyAccessException.
        if (!financialStatus.isPastDue) {
            val endDate = buildPaEligibilityParams().endDate
            val paymentDate = view?.getSelectedDate()
            // A selected date on or after the arrangement end date, or a missing date on either
            // side, falls through to the default confirmation prefix.
            if (paymentDate != null && endDate != null && paymentDate <= endDate) {
                applyPaDate(paymentDate)
                // Returning here skips buildConfirmationPrefix, so confirmationMessage keeps its
                // earlier value.
                return
            }
        }
        confirmationMessage = buildConfirmationPrefix()
    }

    fun showImpactSheet() {
        val items = ArrayList<PaymentArrangementFeatureItem>()
        val title: String
        val description: String
        val segmentLabel: String
        if (isImpactedCustomer) {
            // Impacted customers get the impact sheet and its own tracking label. Everyone else
            // gets the "need more time" content. Both sheets use the same item mapping.
            fdpPaContent.paImpactBottomSheetItems.forEach { f ->
                items.add(PaymentArrangementFeatureItem("${environmentsInteractor.getEnvironment().baseAEMUrl}/${f.image ?: ""}", f.title ?: "", f.description ?: ""))
            }
            title = fdpPaContent.paImpactBottomSheetTitleLabel
            description = fdpPaContent.paImpactBottomSheetDescriptionLabel
            segmentLabel = "Payment Arrangement for Impacted Customer - Information"
        } else {
            fdpPaContent.needMoreTimeBottomSheetItems.forEach { f ->
                items.add(PaymentArrangementFeatureItem("${environmentsInteractor.getEnvironment().baseAEMUrl}/${f.image ?: ""}", f.title ?: "", f.description ?: ""))
            }
            // The impact labels are used as they are, while these fields can be null and fall back
            // to empty strings.
            title = fdpPaContent.paNeedMoreTimeBottomSheetTitle ?: ""
            description = fdpPaContent.paNeedMoreTimeBottomSheetDescription ?: ""
            segmentLabel = "Payment Arrangement - Information"
        }
        view?.showImpactSheetView(title, description, items, resourceStringManager.getString(R.string.done))
        // Tracking runs after the sheet is requested, and it runs even when view is null.
        trackPage(segmentLabel)
    }

    fun showMinimumAmountSheet() {
        val items = ArrayList<PaymentArrangementFeatureItem>()
        val title: String
        val segmentLabel: String
        if (isImpactedCustomer) {
            // Uses the same split as showImpactSheet, with down-payment content for impacted
            // customers and minimum-amount content for the rest.
            fdpPaContent.paImpactDownPaymentBottomSheetItems.forEach { f ->
                items.add(PaymentArrangementFeatureItem("${environmentsInteractor.getEnvironment().baseAEMUrl}/${f.image ?: ""}", f.title ?: "", f.description ?: ""))
            }
            title = fdpPaContent.paImpactLearnMoreBottomSheetTitleLabel
            segmentLabel = "Upfront Payment for Impacted Customer - Information"
        } else {
            fdpPaContent.minimumAmountBottomSheetItems.forEach { f ->
                items.add(PaymentArrangementFeatureItem("${environmentsInteractor.getEnvironment().baseAEMUrl}/${f.image ?: ""}", f.title ?: "", f.description ?: ""))
            }
            title = fdpPaContent.paMinimumRequiredTodayTitle ?: ""
            segmentLabel = "Upfront Payment - Information"
        }
        view?.showLearnMoreSheet(title, items, resourceStringManager.getString(R.string.done))
        trackPage(segmentLabel)
    }

    fun validateAndSubmit(amount: BigDecimal, date: LocalDate, newExpDate: String, voucherNumber: String) {
        // Anything below minimumPayment or below balance gets the underpay error.
        if (amount >= minimumPayment && amount >= balance) {
            // confirmPayment is reached only when amount compares equal to balance and is at least
            // minimumPayment.
            if (amount <= balance) {
                confirmPayment(amount, date, newExpDate, voucherNumber)
                return
            }
            // Amounts above balance get the overpay error. The submitted values are passed back so
            // the view can offer them again.
            view?.showValidationError(R.string.edit_payment_error_overpay, amount, date, newExpDate, voucherNumber)
        } else {
            view?.showValidationError(R.string.edit_payment_error_underpay, amount, date, newExpDate, voucherNumber)
        }
    }

    companion object {
        /**
         * Matches card expiry strings such as "09/27". "yy" resolves to a year in 2000–2099.
         */
        private val EXPIRY_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/yy")

        enum class PaymentKind {
            ONE_TIME,
            FDP,
            PA
        }
    }
}
