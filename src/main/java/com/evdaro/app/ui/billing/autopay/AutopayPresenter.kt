/*
 * Drives the autopay screen: it loads payment methods, financial status, a locale config and
 * e-bill state in one parallel request, then picks the setup form, the manage form or a no-methods
 * alert. The load stores its results in mutable fields, and the cancel dialog, the method list and
 * the submit and cancel calls read those fields later, so they depend on loadAutopayData having
 * succeeded first. Choosing a method in the list goes through setPaymentMethod, which updates
 * selectedMethod and the warnings the view shows. Submit and cancel both send a PaymentMethodPost
 * through updatePaymentMethod; on success they clear cached status and payments and flag the
 * Billing tab for refresh.
 */
package com.evdaro.app.ui.billing.autopay

import android.os.Bundle
import android.text.TextUtils
import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.base.viewmodel.ConfirmationComment
import com.evdaro.app.base.viewmodel.ConfirmationItem
import com.evdaro.app.base.viewmodel.SpacerItem
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ErrorCallback
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.billing.paymentmethods.AddPaymentMethodActivity
import com.evdaro.app.ui.billing.paymentmethods.ManagePaymentMethodActivity
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.CardExpiryUtils
import com.evdaro.app.util.Money
import com.evdaro.app.util.PaymentMethodsList
import com.evdaro.care.R
import com.evdaro.core.account.entities.EbillResponse
import com.evdaro.core.account.usecases.EbillInteractor
import com.evdaro.core.aem.entities.AEMConfig
import com.evdaro.core.aem.usecases.GetConfigInteractor
import com.evdaro.core.billing.entities.FinancialStatus
import com.evdaro.core.billing.usecases.FinancialStatusInteractor
import com.evdaro.core.cta.usecases.CTAInteractor
import com.evdaro.core.payments.entities.PaymentMethod
import com.evdaro.core.payments.entities.PaymentMethodPost
import com.evdaro.core.payments.entities.PaymentMethods
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor
import com.evdaro.core.payments.usecases.PaymentsInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.math.BigDecimal
import java.util.ArrayList

/**
 * Holds the screen's state between calls; each public action reads the fields that loadAutopayData
 * or the list callback filled in, and reports only through the attached view, which may be absent,
 * so every view call is null-safe.
 */
class AutopayPresenter(
    private val paymentMethodsInteractor: PaymentMethodsInteractor,
    paymentMethodsManager: PaymentMethodsList,
    private val financialStatusInteractor: FinancialStatusInteractor,
    private val getConfigInteractor: GetConfigInteractor,
    private val ebillInteractor: EbillInteractor,
    private val ctaInteractor: CTAInteractor,
    private val paymentsInteractor: PaymentsInteractor
) : BasePresenter<AutopayPresenter.AutopayView>(), ErrorCallback {

    /**
     * The method that submitAutopayUpdate enrolls; when it is null, submit, the method list and
     * the manage screen fall back to primaryMethod.
     */
    private var selectedMethod: PaymentMethod? = null

    /**
     * Set during loading to each method flagged primary, so if several are flagged, the last one
     * in the list wins.
     */
    private var primaryMethod: PaymentMethod? = null

    /**
     * The method the server reports as autopay-enabled; cancelAutopay takes its id, type and flags
     * from this field.
     */
    private var autopayMethod: PaymentMethod? = null

    /**
     * Stays null until setCardAOOwned is called; submitAutopayUpdate sends it as is, so null is
     * sent when no answer was recorded.
     */
    private var cardAOOwned: kotlin.Boolean? = null

    /**
     * Chooses between the ASL value and a formatted amount for the discount text, and picks which
     * cancel-dialog message is shown.
     */
    private var aslAccount: kotlin.Boolean = false

    /**
     * Current total discounts from the last load; only the cancel dialog reads this, while
     * discountsText is built from the available totals.
     */
    private var totalCurrentDiscounts: BigDecimal? = null

    private var autopayCurrentDiscount: BigDecimal? = null

    private var autopayAvailableDiscount: BigDecimal? = null

    private var discountsText: String? = null

    private var ebillEnrolled: kotlin.Boolean = false

    private var aslValue: String? = null

    /**
     * When null, the confirmation falls back to today's date.
     */
    private var nextDueDate: LocalDate? = null

    private val paymentMethodsManager: PaymentMethodsList = paymentMethodsManager

    /**
     * Read by clearViewState to build the analytics page event; error handlers overwrite it with
     * the name of the step that failed.
     */
    private var pageName: String = ""

    /**
     * Written as a side effect when the account id arrives in submit or cancel, so the success
     * handlers can clear payments for that account.
     */
    private var accountId: String = ""

    /**
     * Output contract for the screen; the presenter never touches widgets directly and calls only
     * these methods plus the inherited AccountView ones.
     */
    interface AutopayView : AccountView {
        fun showHeader(title: String, subtitle: String)

        fun showPoofDialog()

        fun showCancelDialog(title: String, subtitle: String,
                             confirmationButtonText: String)

        fun showAutopayUpdate()

        fun showAutopayForm()

        fun setPaymentMethodName(name: String?)

        fun hidePoofDialog()

        fun hideEnrollWarning()

        fun showDiscounts(hasAslDiscount: kotlin.Boolean,
                          allDiscounts: String?,
                          autoPayDiscounts: String)

        fun showErrorDialog(title: String,
                            message: String,
                            cancel: kotlin.Boolean)

        /**
         * The color flag is passed as true only for the expired-card warning; the enrolled-method
         * warning uses the default.
         */
        fun showEnrollWarning(message: String, color: kotlin.Boolean = false)

        fun showConfirmation(title: Int, items: MutableList<out ListItem>)

        fun showContent()

    }

    override fun onError(error: Throwable) {

    }

    fun isAslAccount(): kotlin.Boolean {
        return aslAccount
    }

    fun setAslAccount(asl: kotlin.Boolean) {
        this.aslAccount = asl
    }

    fun setAslValue(aslValue: String?) {
        this.aslValue = aslValue
    }

    fun setAutopayAvailableDiscount(autopayAvailableDiscount: BigDecimal?) {
        this.autopayAvailableDiscount = autopayAvailableDiscount
    }

    fun setAutopayCurrentDiscount(autopayCurrentDiscount: BigDecimal?) {
        this.autopayCurrentDiscount = autopayCurrentDiscount
    }

    fun getNextDueDate(): LocalDate? {
        return nextDueDate
    }

    fun setNextDueDate(nextDueDate: LocalDate?) {
        this.nextDueDate = nextDueDate
    }

    fun getAutopayMethod(): PaymentMethod? {
        return autopayMethod
    }

    fun setAutopayMethod(autopayMethod: PaymentMethod?) {
        this.autopayMethod = autopayMethod
    }

    fun getDiscountsText(): String? {
        return discountsText
    }

    fun setDiscountsText(discountsText: String?) {
        this.discountsText = discountsText
    }

    fun setEbillEnrolled(ebillEnrolled: kotlin.Boolean) {
        this.ebillEnrolled = ebillEnrolled
    }

    fun setSelectedMethod(paymentMethod: PaymentMethod) {
        this.selectedMethod = paymentMethod
    }

    fun setPageName(pageName: String) {
        this.pageName = pageName
    }

    fun getCardAOOwned(): kotlin.Boolean? {
        return cardAOOwned
    }

    fun setCardAOOwned(cardAOOwned: kotlin.Boolean) {
        this.cardAOOwned = cardAOOwned
    }

    fun getPrimaryMethod(): PaymentMethod? {
        return primaryMethod
    }

    fun setPrimaryMethod(primaryMethod: PaymentMethod?) {
        this.primaryMethod = primaryMethod
    }

    fun getSelectedMethod(): PaymentMethod? {
        return selectedMethod
    }

    fun getAutopayAvailableDiscount(): BigDecimal? {
        return autopayAvailableDiscount
    }

    /**
     * Unlike setSelectedMethod, this accepts null, which makes later reads fall back to
     * primaryMethod.
     */
    fun selectAutopayMethod(autopayMethod: PaymentMethod?) {
        this.selectedMethod = autopayMethod
    }

    fun setTotalCurrentDiscounts(totalCurrentDiscounts: BigDecimal?) {
        this.totalCurrentDiscounts = totalCurrentDiscounts
    }

    fun trackPageView(pageName: String, siteSubSection: String) {

        val analyticsParams = AnalyticsTracker.AnalyticsParams()
        analyticsParams.put("app.siteSubSection", siteSubSection)
        // Sends this presenter's fully qualified class name,
        // com.evdaro.app.ui.billing.autopay.AutopayPresenter, as the page URL.
        analyticsParams.put("app.pageURL", javaClass.name)
        // The params are built fresh for each call, so nothing carries over between page views.
        analytics.trackPageView(pageName, analyticsParams.build())

    }

    fun trackPaymentConfirmation(pageName: String, analyticsPaymentType: String) {

        val analyticsParams = AnalyticsTracker.AnalyticsParams()
        analyticsParams.put("app.siteSubSection", "Billing")
        // Marks the tracked page as a completed self-service payment; the payment type comes from
        // the method type's analyticsName.
        analyticsParams.put("app.selfServiceComplete", "1")
        analyticsParams.put("app.selfServiceType", "App Pay Bill")
        analyticsParams.put("app.paymentType", analyticsPaymentType)
        analytics.trackPageView(pageName, analyticsParams.build())
    }

    /**
     * Picks the discount label: ASL accounts get the configured ASL text regardless of the amount,
     * a zero amount gives null, and any other amount is formatted as money.
     */
    private fun formatDiscountText(hasAslDiscount: kotlin.Boolean, availableDiscount: BigDecimal?): String? {
        if (hasAslDiscount) {
            return aslValue
        } else if (availableDiscount?.compareTo(BigDecimal.ZERO) == 0) {
            return null
        } else {
            return Money.formatAmount(availableDiscount).toString()
        }
    }

    /**
     * Builds the cancel confirmation from the discount fields stored by loadAutopayData, so
     * calling it before a load uses empty or default values.
     */
    fun showCancelAutopayDialog() {
        val currentDiscount = Money.formatAmount(autopayCurrentDiscount).toString()
        val discounts = formatDiscountText(aslAccount, totalCurrentDiscounts)
        val positiveText: String
        val negativeText: String
        val message: String
        // TextUtils.isEmpty treats null and "" alike, so a zero non-ASL discount or a missing ASL
        // value both lead to the plain message.
        if (!TextUtils.isEmpty(discounts)) {
            // Non-ASL accounts with a discount get a yes/no question naming the discount they
            // would lose.
            if (!aslAccount) {
                positiveText = resourceStringManager.getString(R.string.yes)
                negativeText = resourceStringManager.getString(R.string.no)
                message = resourceStringManager.getFormattedString(R.string.autopay_cancel_message_discounts, discounts)
            } else if (ebillEnrolled) {
                positiveText = resourceStringManager.getString(R.string.ok)
                negativeText = resourceStringManager.getString(R.string.cancel)
                message = resourceStringManager.getFormattedString(R.string.autopay_cancel_message_asl_discounts,
                        currentDiscount, discounts)
            } else {
                positiveText = resourceStringManager.getString(R.string.ok)
                negativeText = resourceStringManager.getString(R.string.cancel)
                message = resourceStringManager.getString(R.string.autopay_cancel_message)
            }
        } else {
            positiveText = resourceStringManager.getString(R.string.ok)
            negativeText = resourceStringManager.getString(R.string.cancel)
            message = resourceStringManager.getString(R.string.autopay_cancel_message)
        }
        // The message goes into the view's first parameter and the positive and negative labels
        // into the second and third.
        view?.showCancelDialog(message, positiveText, negativeText)
    }

    fun openManagePaymentMethods() {
        val arguments = Bundle()
        // The id of the selected method, or else the primary one, goes under this key; if both are
        // null, the key is stored with a null value.
        arguments.putString("EXPAND_EXPIRED_PAYMENT_METHOD", (selectedMethod
                ?: primaryMethod)?.id)
        view?.openActivity(ManagePaymentMethodActivity::class.java, arguments)
    }

    /**
     * True for credit and debit cards whose ownership answer is still UNDEFINED; other method
     * types never trigger the POOF dialog.
     */
    private fun needsPoofDisplay(paymentMethod: PaymentMethod): kotlin.Boolean {
        return (paymentMethod.type == PaymentMethod.TypeEnum.CREDIT_CARD
                || paymentMethod.type == PaymentMethod.TypeEnum.DEBIT_CARD)
                && paymentMethod.isCardAOOwned == PaymentMethod.PoofType.UNDEFINED
    }

    /**
     * Callback for a pick in the method list; it always makes the pick the selected method, then
     * updates the name and the warnings.
     */
    private fun setPaymentMethod(paymentMethod: PaymentMethod) {
        // When isUnexpired returns true, this branch shows the expired-card warning in the colored
        // style and skips both the POOF check and the enrolled check.
        val expired = CardExpiryUtils.isUnexpired(paymentMethod)
        selectedMethod = paymentMethod
        if (expired) {
            view?.setPaymentMethodName(paymentMethod.nickname ?: "")
            view?.showEnrollWarning(resourceStringManager.getString(R.string.autopay_expired_card), true)
        } else {
            view?.setPaymentMethodName(paymentMethod.nickname ?: "")
            // Showing the dialog is also tracked as its own page view, so each pick of an
            // unanswered card logs one more event.
            if (needsPoofDisplay(paymentMethod)) {
                view?.showPoofDialog()
                trackPageView("POOF Displayed", "Billing")
            } else {
                view?.hidePoofDialog()
            }
            // isAutopay is nullable, and comparing with true treats null the same as false.
            if (paymentMethod.isAutopay == true) {
                view?.showEnrollWarning(resourceStringManager.getString(R.string.autopay_method_enrolled))
            } else {
                view?.hideEnrollWarning()
            }
        }
    }

    /**
     * Delegates the list building to paymentMethodsManager, preselecting the selected or primary
     * method, wiring picks to setPaymentMethod and the add row to triggerAddPaymentMethod.
     */
    fun loadPaymentMethods(): Single<Pair<MutableList<ListItem>, Int>> {
        return paymentMethodsManager.loadPaymentMethodItems(
                ::setPaymentMethod,
                (selectedMethod ?: primaryMethod)?.id,
                RunnableAction { triggerAddPaymentMethod() }, emptyList()
        )
    }

    /**
     * Used when the account has no saved methods; it differs from triggerAddPaymentMethod only by
     * marking that no payments are saved and by leaving out the one-time flag.
     */
    fun addPaymentMethod() {
        val arguments = Bundle()
        arguments.putBoolean("NO_PAYMENTS_SAVED", true)
        arguments.putBoolean("SAVE_PAYMENT_REQUIRED", true)
        arguments.putBoolean("showManagePaymentsActivity", false)
        // Both add flows use request code 1, so their results cannot be told apart by code.
        view?.makeActivityForResultAction(
                AddPaymentMethodActivity::class.java,
                arguments,
                1
        )?.execute()
    }

    private fun triggerAddPaymentMethod() {
        val arguments = Bundle()
        arguments.putBoolean("NO_PAYMENTS_SAVED", false)
        arguments.putBoolean("SAVE_PAYMENT_REQUIRED", true)
        arguments.putBoolean("showManagePaymentsActivity", false)
        arguments.putBoolean("oneTimePayment", true)
        view?.makeActivityForResultAction(
                AddPaymentMethodActivity::class.java,
                arguments,
                1
        )?.execute()
    }

    /**
     * Loads everything the screen needs and chooses the form: a method with autopay on means
     * manage, an empty list means the add-method alert, and anything else means enroll.
     */
    fun loadAutopayData() {

        // Cleared first so that a non-null value after loading can only come from a method flagged
        // autopay. Only this field is cleared here.
        selectedMethod = null

        // The disposable is registered with the base presenter, so the request ends with the
        // presenter's lifecycle.
        addDisposable(
                userInteractor.accountId
                        .flatMap { accountId ->
                            Singles.zip(
                                    paymentMethodsInteractor.getPaymentMethods(accountId),
                                    financialStatusInteractor.getFinancialStatus(accountId, false),
                                    getConfigInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode()),
                                    ebillInteractor.getEbillInfo(accountId)
                            ) { methods: PaymentMethods,
                                status: FinancialStatus,
                                config: AEMConfig,
                                response: EbillResponse ->
                                // Returns a function that stores the account data and yields the payment methods
                                {
                                    // These assignments run only when flatMapObservable invokes
                                    // the returned function, which is before map sees any method.
                                    aslAccount = status.isAslAccount
                                    ebillEnrolled = (response.billDeliveryType === EbillResponse.BillDeliveryType.EBILL)
                                    aslValue = config.aslValue
                                    nextDueDate = status.nextDueDate
                                    totalCurrentDiscounts = methods.getTotalCurrentDiscounts()
                                    // For an ASL account this is the ASL text; otherwise it is the
                                    // formatted total available discount, or null when that total
                                    // is zero.
                                    discountsText = formatDiscountText(isAslAccount(), methods.getTotalAvailableDiscounts())
                                    autopayCurrentDiscount = methods.getAutopayCurrentDiscount()
                                    autopayAvailableDiscount = methods.getAutopayAvailableDiscount()
                                    methods.paymentMethods
                                }
                            }
                        }
                        .flatMapObservable { payMethodList -> Observable.fromIterable(payMethodList()) }
                        .map { paymentMethod ->
                            if (paymentMethod.isPrimary) {
                                primaryMethod = paymentMethod
                            }
                            if (paymentMethod.isAutopay == true) {
                                // If several methods are flagged autopay, the last one wins for
                                // both fields.
                                autopayMethod = paymentMethod
                                selectedMethod = paymentMethod
                            }
                            paymentMethod
                        }
                        .toList()
                        .doOnSubscribe { view?.showProgressDialog("") }
                        .doFinally { view?.refreshContent() }
                        .subscribe({
                            // Still null here only when no method came back with autopay on, which
                            // chooses the setup flow.
                            if (selectedMethod == null) {
                                // Autopay setup flow
                                trackPageView("Autopay Setup", "Billing")
                                if (it.isEmpty()) {
                                    // Case 1.1: show "Need to add payment method" form
                                    view?.showErrorDialog(resourceStringManager.getString(R.string.autopay_need_payment_header),
                                            resourceStringManager.getString(R.string.autopay_error_statement), false)
                                    trackPageView("Alert - Autopay Method Not Set", "Billing")
                                    // Returning here skips showContent, so the alert is the only
                                    // visible result.
                                    return@subscribe
                                } else {
                                    // Case 1.2: show "Enroll in autopay" form
                                    view?.showHeader(resourceStringManager.getString(R.string.autopay_enroll_title),
                                            resourceStringManager.getString(R.string.autopay_description))
                                    // The enroll form starts from the primary method, and an empty
                                    // name is shown if none is flagged primary.
                                    view?.setPaymentMethodName(primaryMethod?.nickname ?: "")
                                    view?.showAutopayForm()
                                    // The autopay amount is always formatted here, even when
                                    // discountsText is null.
                                    view?.showDiscounts(isAslAccount(), discountsText,
                                            Money.formatAmount(autopayAvailableDiscount).toString())
                                    // Same rule as in setPaymentMethod: a true result from
                                    // isUnexpired shows the colored expired-card warning, and this
                                    // path also tracks it as an alert page.
                                    if (CardExpiryUtils.isUnexpired(primaryMethod)) {
                                        view?.showEnrollWarning(resourceStringManager.getString(R.string.autopay_expired_card), true)
                                        trackPageView("Alert - Autopay Method Expired", "Billing")
                                    }
                                }
                            } else {
                                // Case 2: show "Manage autopay" form
                                trackPageView("Autopay Update Method", "Billing")

                                view?.showHeader(resourceStringManager.getString(R.string.autopay_manage_title),
                                        resourceStringManager.getString(R.string.autopay_dialog_subtitle))
                                view?.setPaymentMethodName(selectedMethod?.nickname ?: "")
                                view?.showAutopayUpdate()

                                //Enroll warning
                                if (CardExpiryUtils.isUnexpired(selectedMethod)) {
                                    view?.showEnrollWarning(resourceStringManager.getString(R.string.autopay_expired_card), true)
                                }
                            }
                            view?.showContent()
                        }, { error -> processGlobalError(ErrorMapper.map(error)) }))
    }


    /**
     * Enrolls the selected method, or else the primary one, by sending a copy of its fields with
     * autopay set to true and the recorded ownership answer.
     */
    fun submitAutopayUpdate() {
        view?.showProgressDialog(
                resourceStringManager.getString(R.string.progress_message)
        )
        addDisposable(
                userInteractor.accountId
                        .doOnSuccess { accountId = it }
                        .flatMapCompletable { accountId ->
                            val updatedPayment = selectedMethod ?: primaryMethod
                            val update = PaymentMethodPost().apply {
                                // If neither method is set, the post carries type UNKNOWN and an
                                // empty number, and the update targets an empty id.
                                type = updatedPayment?.type ?: PaymentMethod.TypeEnum.UNKNOWN
                                number = updatedPayment?.number ?: ""
                                expDate = updatedPayment?.expDate
                                this.name = updatedPayment?.nameOnCard
                                this.nickname = updatedPayment?.nickname
                                isAutopay = true
                                // The method's own primary flag is kept, so enrolling does not
                                // change which method is primary.
                                isPrimary = updatedPayment?.isPrimary ?: false
                                this.zip = updatedPayment?.zip
                                securityCode = updatedPayment?.securityCode
                                isPinlessDebit = updatedPayment?.isPinlessDebit
                                isCardAOOwned = this@AutopayPresenter.cardAOOwned
                            }
                            paymentMethodsInteractor.updatePaymentMethod(accountId, updatedPayment?.id
                                    ?: "", update, true)
                        }
                        .subscribe({
                            view?.refreshContent()
                            // Clearing the cached status and payments and setting the Billing tab
                            // flag makes other screens fetch fresh data after the change.
                            financialStatusInteractor.clearFinancialStatusCache()
                            paymentsInteractor.clearPayments(accountId)
                            ctaInteractor.setTabCTARefreshFlag("Billing", true)

                            val payment: MutableList<ListItem> = ArrayList()
                            // The confirmation date uses a two-digit month/day/year pattern;
                            // without a stored due date it shows today's date in the same pattern.
                            if (nextDueDate != null) {
                                payment.add(ConfirmationItem(resourceStringManager.getString(R.string.autopay_payment_date),
                                        nextDueDate?.format(DateTimeFormatter.ofPattern("MM/dd/yy")) ?: ""))
                            } else {
                                payment.add(ConfirmationItem(resourceStringManager.getString(R.string.autopay_payment_date),
                                        LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd/yy"))))
                            }
                            payment.add(ConfirmationItem(resourceStringManager.getString(R.string.autopay_payment_method),
                                    (selectedMethod ?: primaryMethod)?.nickname ?: ""))
                            // A spacer of 16 in white separates the detail rows from the closing
                            // comment.
                            payment.add(SpacerItem(16, com.qualtrics.R.color.white))
                            payment.add(ConfirmationComment(resourceStringManager.getString(R.string.autopay_comments)))

                            view?.showConfirmation(R.string.autopay_confirmation_title, payment)

                            // Tracks the payment type by the method's analyticsName, or an empty
                            // string when no method is set.
                            trackPaymentConfirmation(
                                    "Payment Confirmation",
                                    (selectedMethod ?: primaryMethod)?.type?.analyticsName ?: "")
                            trackPageView(
                                    "Autopay Confirmation",
                                    "Billing")
                        }, { error ->
                            view?.refreshContent()
                            AppLogger.logError("Care", "PUT payment-methods")
                            // Set before processGlobalError so that a page event built from
                            // pageName names the step that failed.
                            setPageName("Autopay Confirmation")
                            processGlobalError(ErrorMapper.map(error))
                        }))
    }

    fun cancelAutopay() {
        view?.showProgressDialog(
                resourceStringManager.getString(R.string.progress_message)
        )
        addDisposable(
                userInteractor.accountId
                        .doOnSuccess { accountId = it }
                        .flatMapCompletable { accountId ->
                            val method = PaymentMethodPost().apply {
                                // The method's own primary flag and ownership answer go with
                                // autopay=false, so cancelling changes neither. If autopayMethod
                                // is null, the id is empty and the type is UNKNOWN. autopayMethod
                                // is not cleared on success, so a reload is needed to reflect it.
                                type = autopayMethod?.type ?: PaymentMethod.TypeEnum.UNKNOWN
                                isAutopay = false
                                isPrimary = autopayMethod?.isPrimary ?: false
                                // Maps the stored ownership answer back to a Boolean; UNDEFINED,
                                // any other value or a missing method becomes null.
                                isCardAOOwned = when (autopayMethod?.isCardAOOwned) {
                                    PaymentMethod.PoofType.TRUE -> true
                                    PaymentMethod.PoofType.FALSE -> false
                                    else -> null
                                }
                            }
                            // The final true argument matches the one submitAutopayUpdate passes
                            // to the same call.
                            paymentMethodsInteractor.updatePaymentMethod(
                                    accountId, autopayMethod?.id
                                    ?: "", method, true)
                        }
                        .subscribe({
                            view?.refreshContent()
                            financialStatusInteractor.clearFinancialStatusCache()
                            paymentsInteractor.clearPayments(accountId)
                            ctaInteractor.setTabCTARefreshFlag("Billing", true)
                            trackPageView("Warning - Autopay Cancel",
                                    "Billing")
                            // Unlike the update path, this hides the loading indicator explicitly
                            // after success.
                            view?.hideLoading()
                        }, { error ->
                            view?.refreshContent()
                            AppLogger.logError("Care", "PUT payment-methods")
                            // Uses the same page name as the success tracking, so failures are
                            // reported under the cancel-warning page.
                            setPageName("Warning - Autopay Cancel")
                            processGlobalError(ErrorMapper.map(error))
                        })
        )
    }

    override fun clearViewState() {
        // Builds the analytics page object from pageName at the moment of the call, so it reflects
        // the last name set by setPageName or by an error handler.
        analyticsObject = PageViewEvent("MyCarrierApp", "Billing", null, pageName, null)
    }
}
