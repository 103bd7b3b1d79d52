/*
 * Drives a billing screen where a customer makes a one-time payment, schedules or edits an FDP, or
 * creates, edits or cancels a PA, all through one presenter and a nullable view. The load methods
 * (refreshPaymentData, loadFuturePaymentDetails, loadPaymentArrangement) zip the content page,
 * config, channel policy, future payments, payment methods, financial status and eligibility
 * responses, store them in fields and push labels to the view; later view actions read those
 * fields, so a load must have succeeded first. Two kind fields steer the flow: paymentType picks
 * the submission path and method slot, fdpKind the schedule state shown. Many private properties
 * are aliases over a few backing fields, so writing one alias changes the others. Submissions go
 * review dialog, RunnableAction, dispatch method, then an Rx chain that posts, clears caches and
 * shows the confirmation.
 */
package com.evdaro.app.ui.billing.editpayments

import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ErrorCallback
import com.evdaro.app.toGlobalError
import com.evdaro.app.ui.billing.payments.PaymentConfirmationData
import com.evdaro.app.ui.billing.payments.PaymentConfirmationDataList
import com.evdaro.app.ui.billing.payments.PaymentType
import com.evdaro.app.util.Money
import com.evdaro.app.util.PaymentMethodsList
import com.evdaro.care.R
import com.evdaro.core.aem.entities.AEMConfig
import com.evdaro.core.aem.entities.PaBillingPage
import com.evdaro.core.aem.usecases.AEMPageContentInteractor
import com.evdaro.core.aem.usecases.GetConfigInteractor
import com.evdaro.core.billing.entities.FinancialStatus
import com.evdaro.core.billing.usecases.FinancialStatusInteractor
import com.evdaro.core.cta.usecases.CTAInteractor
import com.evdaro.core.environment.usecases.EnvironmentsInteractor
import com.evdaro.core.payments.entities.BankInfo
import com.evdaro.core.payments.entities.CardInfo
import com.evdaro.core.payments.entities.FDPPaymentMethod
import com.evdaro.core.payments.entities.FuturePayment
import com.evdaro.core.payments.entities.MinMaxAmount
import com.evdaro.core.payments.entities.Payment
import com.evdaro.core.payments.entities.PaymentMethod
import com.evdaro.core.payments.entities.PaymentMethods
import com.evdaro.core.payments.entities.arrangement.Installment
import com.evdaro.core.payments.entities.arrangement.PAAmountOptionInfo
import com.evdaro.core.payments.entities.arrangement.PARequest
import com.evdaro.core.payments.entities.arrangement.PARequestInfo
import com.evdaro.core.payments.entities.arrangement.PaymentEligibilityResponse
import com.evdaro.core.payments.entities.futuredated.FDPRequest
import com.evdaro.core.payments.usecases.FutureDatedPaymentInteractor
import com.evdaro.core.payments.usecases.PaymentArrangementInteractor
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor
import com.evdaro.core.payments.usecases.PaymentsInteractor
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.math.BigDecimal
import com.evdaro.app.ErrorMapper
import com.evdaro.app.util.CardExpiryUtils
import com.evdaro.core.aem.entities.CarePage
import com.evdaro.core.aem.entities.CarePageComponent
import com.evdaro.core.payments.entities.FDPPaymentSubMethod
import com.evdaro.core.payments.entities.arrangement.CheckAccountPaymentEligibility
import com.evdaro.core.payments.entities.arrangement.CheckCancelEligibilityInfo
import com.evdaro.core.payments.entities.arrangement.CheckCreateEligibilityInfo
import com.evdaro.core.payments.entities.arrangement.CheckEligibilityInfo
import com.evdaro.core.payments.entities.arrangement.CheckModifyEligibilityInfo
import com.evdaro.core.payments.entities.arrangement.PaymentEligibilityRequest
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import android.os.Bundle
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.ui.billing.paymentmethods.AddPaymentMethodActivity
import com.evdaro.app.ui.billing.payments.AmountDateItem
import com.evdaro.core.payments.entities.PaymentConfirmation
import com.evdaro.core.payments.entities.futuredated.FDPRequestInfo
import io.reactivex.functions.Consumer
import java.util.ArrayList
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.base.viewmodel.SpacerItem
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.ui.billing.list.BillingRowItem
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.toErrorMessage
import com.evdaro.app.util.AppUtils
import com.evdaro.core.util.LocaleUtil
import io.reactivex.rxkotlin.subscribeBy
import java.math.BigDecimal.ZERO
import com.evdaro.core.payments.entities.PaymentChannelPolicy
import io.reactivex.functions.Function8
import io.reactivex.functions.Function7
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.toYearMonth
import com.evdaro.app.ui.base.list.ClickAction
import org.threeten.bp.YearMonth

/**
 * Presenter for Payment screen.
 */
class EditPaymentsPresenter(private val financialStatusInteractor: FinancialStatusInteractor,
                            private val paymentsInteractor: PaymentsInteractor,
                            private val paymentMethodsInteractor: PaymentMethodsInteractor,
                            private val paymentArrangementInteractor: PaymentArrangementInteractor,
                            private val futureDatedPaymentInteractor: FutureDatedPaymentInteractor,
                            private val paymentMethodsManager: PaymentMethodsList,
                            private val ctaInteractor: CTAInteractor,
                            private val environmentsInteractor: EnvironmentsInteractor,
                            private val aemCareContentInteractor: AEMPageContentInteractor,
                            private val aemConfigInteractor: GetConfigInteractor) : BasePresenter<EditPaymentsPresenter.EditPaymentsView>(), ErrorCallback {


    /**
     * Eligibility response that most amount and date logic reads (fdpMaxDate, PA limits, amount
     * options, installments). It is lateinit, so a load must set it before applyAmountOption,
     * buildPaEligibilityParams, loadInstallments or the amount-option handlers run. It is also
     * written through paymentEligibilityResponse, privatePaymentEligibilityResponse and
     * setPaymentEligibility; the voucher loads store the modify-eligibility response here,
     * refreshPaymentData the create one.
     */
    private lateinit var createPaymentEligibility: PaymentEligibilityResponse


    /**
     * Channel-policy limits holding wallet and nonWallet sets, read through paymentPolicy by
     * getMinAmount and getClampedAmount; lateinit, so those calls need a finished load.
     */
    private lateinit var minMaxAmount: MinMaxAmount
    /**
     * Config from the loads, also written through aemConfig1 and setAemConfig; refreshPaymentData
     * reads disablePaymentArrangements from the fresh value rather than from this field.
     */
    private var aemConfig: AEMConfig? = null
    private var futureDated = false
    /**
     * Holds the PA eligibility flag, whatever its name: refreshPaymentData writes
     * paEligibilityInfo.eligibilityInd here through paLoading, and loadFuturePaymentDetails clears
     * it through setLoading(false). showPaymentState moves into PA and buildPaEligibilityParams
     * keeps paMaxEndDate only while it is true.
     */
    private var isSubmitting = false
    private var pendingNickname: String? = null

    /**
     * Set by both voucher loads; once true, buildEligibilityParams returns the total-amount date
     * set even when the account is not past due. No shown code sets it back to false.
     */
    private var isEditMode = false
    /**
     * Set from the response's isExtendedPA and also reachable as isImpactedCustomer and
     * extendedPaymentArrangement. It switches titles, tracking names, down-payment labels, info
     * sheets and whether the loads show an installment list instead of the editable form.
     */
    private var impactedCustomer = false
    /**
     * FDP eligibility from the response, aliased by isFdpEligible, isFDPEligible and fdpLoaded.
     * showPaymentState offers FDP only while it is true.
     */
    private var fdpEligible = false

    /**
     * Currently chosen PA amount option (total or past due), aliased by pastDueOption,
     * paAmountOption and selectedPAAmountOption. applyAmountOption derives upfrontAmount and
     * amount from it; setPastDueOption and the alias writes in the loads store it without
     * recomputing.
     */
    private var amountOption: PAAmountOptionInfo? = null
    /**
     * One selected method per kind. showPaymentMethod fills the slot that paymentType names, and
     * confirmPayment, the submit methods, getMinAmount and getClampedAmount read the slot for the
     * current kind.
     */
    private var oneTimeMethod: PaymentMethod? = null
    private var fdpMethod: PaymentMethod? = null
    private var paMethod: PaymentMethod? = null
    /**
     * Amount due today ahead of the PA installments, aliased by totalToday, minimumRequiredToday,
     * fdpBalance and the fdpBalanceValue accessors; the code that writes it from options floors it
     * at zero. When above zero, postUpfrontPayment posts it and the review dialog lists it first.
     */
    private var upfrontAmount = BigDecimal.ZERO
    /**
     * paymentType selects the submission path, method slot and review header; fdpKind records
     * which schedule kind the second tab shows. showPaymentState copies fdpKind into paymentType
     * when it moves into PA, and sets FDP directly.
     */
    private var paymentType = PaymentKind.ONE_TIME
    private var fdpKind = PaymentKind.FDP
    /**
     * Only meaningful for the one-time slot: true when the chosen method has a non-empty id.
     * submitOneTimePayment then references the saved id; when false it sends the raw card or bank
     * details.
     */
    private var hasAccountId = true
    /**
     * Answer to the card ownership question. It starts as UNDEFINED and showPaymentMethod resets
     * it on every call, so setPoofType must come after the method is chosen; UNDEFINED leaves
     * ownership out of every request body.
     */
    private var cardOwnerType = PaymentMethod.PoofType.UNDEFINED
    /**
     * Flow name used in titles, analytics page names and clearViewState. It is also written
     * through confirmationMessage and through accountId, so an assignment such as accountId =
     * "Make A Payment" changes this name, not an account id.
     */
    private var confirmationPrefix = ""
    /**
     * True while the PA is split into two installments; set by setupEditView and by
     * loadPaymentArrangement through twoArrangements, cleared by refreshScreen. arrangementTitle
     * and arrangementTrackingName read it.
     */
    private var amountLoaded = false

    /**
     * Due date from financial status, or nextDueDate when that is null; lateinit and set only by
     * the loads, so paymentDueDate() throws before a load has finished.
     */
    private lateinit var dueDate: LocalDate
    lateinit var endDate: LocalDate

    /**
     * Both dates are captured once when the presenter is built, so a presenter kept past midnight
     * keeps the old day for today labels and for earliestPaymentDate, which returns tomorrow.
     */
    private val today = LocalDate.now()
    private val tomorrow = today.plusDays(1)

    companion object {
        // Display format for payment dates in rows, titles, warnings and confirmations.
        val dateFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
        // Three formatters share the two-digit month/year pattern; of them only EXPIRY_FORMATTER
        // is read here, to parse card expiry strings in isPaymentMethodValid. Parsing yy uses the
        // library's default base, so a two-digit year resolves within 2000 to 2099.
        val EXPIRY_FORMAT = DateTimeFormatter.ofPattern("MM/yy")
        val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/yy")
        private val EXPIRY_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/yy")
        val expirationDateFormatter: DateTimeFormatter get() = EXPIRY_FORMAT

        // Function forms that return the same shared formatter instances as the properties.
        fun dateFormatter(): DateTimeFormatter = dateFormatter

        fun dateTimeFormatter(): DateTimeFormatter  = dateTimeFormatter

        // Kinds a payment flow can be in; paymentType and fdpKind each hold one. Being nested in
        // the companion, outside code names it EditPaymentsPresenter.Companion.PaymentKind, as
        // loadFuturePaymentDetails does.
        enum class PaymentKind {
            ONE_TIME,
            FDP,
            PA
        }
    }


    /**
     * Builds the PA create or modify body from the chosen method, the numbered installments and
     * the value passed as nickname, which the call chain fills with the newExpDate argument of
     * submitPaymentArrangement. Both submitArrangement and submitPaModification use it.
     */
    private fun buildArrangementRequestInfo(method: PaymentMethod, installments: List<Installment>, nickname: String): PARequestInfo {
        val type = method.type.toFdpMethod()
        // Only types mapped to FDPPaymentMethod.CC carry a card brand sub-method; every other type
        // sends null.
        val subType = if (type == FDPPaymentMethod.CC) {
            method.creditCardType.toFdpSubMethod()
        } else {
            null
        }
        // Card info is sent only when there is something to report
        val cardAOOwned = if (cardOwnerType != PaymentMethod.PoofType.UNDEFINED || nickname.isNotEmpty()) {
            // The nickname value goes out as expDate; flag stays null when ownership was never
            // answered, so either field can be present without the other.
            val nick: String? = if (nickname.isNotEmpty()) nickname else null
            val flag: Boolean? = if (cardOwnerType != PaymentMethod.PoofType.UNDEFINED) cardOwnerType == PaymentMethod.PoofType.TRUE else null
            CardInfo(isCardAOOwned = flag, expDate = nick)
        } else {
            null
        }
        // bankInfo is added only when the method has a non-empty routing number; for example a
        // checking account with one gets BankInfo, a card without one gets null.
        return PARequestInfo(sourceId = "APPPA",
                paymentMethodToken = method.paymentMethodToken,
                paymentMethodId = method.id,
                paymentMethod = type,
                paymentSubMethod = subType,
                installments = installments,
                bankInfo = if (method.routingNumber.isNullOrEmpty()) {
                    null
                } else {
                    BankInfo(routingNum = method.routingNumber)
                },
                cardInfo = cardAOOwned)
    }

    /**
     * Applies a PA amount option: stores it, splits it into upfront and remaining amounts, resets
     * the split state through refreshScreen, disables submit and refreshes the amount-type and
     * down-payment labels. refreshScreen reads financialStatus and updateDownPaymentLabels reads
     * fdpPaContent, so a load must have finished first.
     */
    private fun applyAmountOption(option: PAAmountOptionInfo?) {
        amountOption = option
        // Upfront counts only when the option marks it required; a null option, a false flag or a
        // null upfrontAmt all give zero, and a negative value is floored below.
        upfrontAmount = if (option?.upfrontPayReqInd == true) option.upfrontAmt ?: BigDecimal.ZERO else BigDecimal.ZERO
        if (upfrontAmount < BigDecimal.ZERO) {
            upfrontAmount = BigDecimal.ZERO
        }
        // Example: option amount 300 with required upfront 50 gives amount 250; an upfront of 400
        // would give -100, which is floored to 0.
        amount = (option?.amount ?: BigDecimal.ZERO).subtract(upfrontAmount)
        if (amount < BigDecimal.ZERO) {
            amount = BigDecimal.ZERO
        }
        refreshScreen()
        view?.setSubmitEnabled(false)
        updateAmountTypeLabel()
        updateDownPaymentLabels()
    }

    /**
     * Posts a new FDP with fdpMethod and returns without any call when no FDP method is chosen.
     * nickname carries the newExpDate value handed down by dispatchPaymentSubmission.
     */
    private fun submitFdpPayment(value: BigDecimal, date: LocalDate, nickname: String) {
        val method = fdpMethod ?: return
        val futureDatedRequestInfo = buildFdpRequestInfo(method, value, date, nickname)
        val request = FDPRequest(createFDP = futureDatedRequestInfo)

        // flatMap hands the account id to FutureDatedPaymentCreator. doOnSuccess clears the cached
        // payments, plus payment methods when a new expiry was sent, for the account in it.first
        // before FdpConfirmationHandler receives the result. doOnSubscribe shows the progress
        // toast; doFinally hides the spinner on success and error.
        val disposable = userInteractor.accountId
                .flatMap(FutureDatedPaymentCreator(request, this, value, date, nickname))
                .doOnSuccess {
                    if (nickname.isNotEmpty()) {
                        paymentsInteractor.clearPaymentMethods(it.first)
                    }
                    paymentsInteractor.clearPayments(it.first)
                }
                .doOnSubscribe { view?.showToast(resourceStringManager.getString(R.string.progress_message)) }
                .doFinally { view?.hideSubmitSpinner() }
                .subscribe(FdpConfirmationHandler(method, this, value, date, nickname),
                        { error -> processGlobalError(error.toGlobalError()) })
        addDisposable(disposable)
    }

    /**
     * Posts an immediate payment from oneTimeMethod. nickname is the newExpDate value routed
     * through submitPayment and dispatchPaymentSubmission, which is why it lands in
     * expirationDate.
     */
    private fun submitOneTimePayment(value: BigDecimal, date: LocalDate, nickname: String) {
        val payment = Payment()
        payment.amount = value
        payment.type = oneTimeMethod?.type.toString()
        // With a saved id the body references the method by id and adds only the new expiry and
        // the ownership answer for cards; ownership stays unset when never answered.
        if (hasAccountId) {
            payment.paymentMethodId = oneTimeMethod?.id
            if (oneTimeMethod?.type == PaymentMethod.TypeEnum.CREDIT_CARD || oneTimeMethod?.type == PaymentMethod.TypeEnum.DEBIT_CARD) {
                if (nickname.isNotEmpty()) {
                    payment.expirationDate = nickname
                }
                if (cardOwnerType != PaymentMethod.PoofType.UNDEFINED) {
                    payment.isCardAOOwned = cardOwnerType == PaymentMethod.PoofType.TRUE
                }
            }
        } else {
            // Without a saved id the raw details go into the body; ownership is true only when the
            // method's own isCardAOOwned is TRUE, so UNDEFINED and FALSE both send false.
            if (oneTimeMethod?.type == PaymentMethod.TypeEnum.CREDIT_CARD || oneTimeMethod?.type == PaymentMethod.TypeEnum.DEBIT_CARD) {
                payment.number = oneTimeMethod?.number
                payment.securityCode = oneTimeMethod?.securityCode
                payment.expirationDate = oneTimeMethod?.expDate
                payment.isCardAOOwned = oneTimeMethod?.isCardAOOwned == PaymentMethod.PoofType.TRUE
            } else {
                payment.number = oneTimeMethod?.number
                payment.routingNumber = oneTimeMethod?.routingNumber
            }
        }
        // Unlike the FDP and PA submissions, success clears only cached payment methods, and only
        // when a new expiry was sent. The confirmation row always carries the today suffix;
        // afterwards the financial status cache is cleared and the Billing tab is flagged for a
        // CTA refresh.
        val disposable = userInteractor.accountId
                .flatMap { accountId -> paymentsInteractor.postPayment(accountId, false, payment).map(ConfirmationWithAccountMapper(accountId)) }
                .doOnSuccess {
                    if (nickname.isNotEmpty()) {
                        paymentsInteractor.clearPaymentMethods(it.first)
                    }
                }
                .doOnSubscribe { view?.showToast(resourceStringManager.getString(R.string.progress_message)) }
                .doFinally { view?.hideSubmitSpinner() }
                .subscribe({ response ->
                    val payments = arrayListOf(PaymentConfirmationData(
                            PaymentType.ONE_TIME,
                            "#${response.second.confirmation}",
                            Money.format(value).toString(),
                            "${date.format(dateFormatter)} (${resourceStringManager.getString(R.string.today)})",
                            getOneTimeMethod()?.nickname ?: ""))
                    view?.showPaymentDetail(PaymentConfirmationDataList(payments), "Payment Confirmation", getMethodDisplayName(getOneTimeMethod()!!), "Pay Bill")
                    financialStatusInteractor.clearFinancialStatusCache()
                    ctaInteractor.setTabCTARefreshFlag("Billing", true)
                },
                        { error -> processGlobalError(error.toGlobalError()) })
        addDisposable(disposable)
    }

    /**
     * Creates a PA from the reviewed schedule. Installments are numbered from 1 and each date is
     * force-unwrapped, so every date must be non-null, which is exactly what areInstallmentsValid
     * checks.
     */
    private fun submitArrangement(amounts: List<Pair<BigDecimal, LocalDate?>>, nickname: String) {
        val method = paMethod ?: return

        val installments = amounts.mapIndexed { index, item ->
            Installment(index + 1, item.first, item.second!!)
        }
        val arrangementRequestInfo = buildArrangementRequestInfo(method, installments, nickname)
        val request = PARequest(createPA = arrangementRequestInfo)

        // The two flatMaps run in order: AccountArrangementConfirmer's Single must succeed before
        // PaArrangementCreator runs, and an error at any step skips the rest and reaches
        // processGlobalError.
        val disposable = userInteractor.accountId
                .flatMap(AccountArrangementConfirmer(method, this, amounts, nickname))
                .flatMap(PaArrangementCreator(request, this, amounts, nickname))
                .doOnSuccess {
                    if (nickname.isNotEmpty()) {
                        paymentsInteractor.clearPaymentMethods(it.first)
                    }
                    paymentsInteractor.clearPayments(it.first)
                }
                .doOnSubscribe { view?.showToast(resourceStringManager.getString(R.string.progress_message)) }
                .doFinally { view?.hideSubmitSpinner() }
                .subscribe(PaCreateConfirmationHandler(method, installments, this, amounts, nickname),
                        { error -> processGlobalError(error.toGlobalError()) })
        addDisposable(disposable)
    }

    /**
     * Resets the three method labels to the add-method text, then preselects a default method for
     * every kind.
     */
    private fun initPaymentMethods(list: List<PaymentMethod>) {
        val unselectedLabel = resourceStringManager.getString(R.string.add_payment_method)
        view?.setExpiryText(unselectedLabel)
        view?.showSnackbar(unselectedLabel)
        view?.setDateText(unselectedLabel)
        // Only a primary method with a non-empty id qualifies; firstOrNull takes the first in list
        // order and gives null for an empty list, leaving all slots as they were.
        val defaultMethod = list.firstOrNull { it.isPrimary && !it.id.isNullOrEmpty() }
        if (defaultMethod != null) {
            // Preselect the primary method for every payment kind
            paymentType = PaymentKind.ONE_TIME
            // showPaymentMethod dispatches on paymentType, so the field is switched before each
            // call to fill the one-time, FDP and PA slots in turn.
            showPaymentMethod(defaultMethod)
            paymentType = PaymentKind.FDP
            showPaymentMethod(defaultMethod)
            paymentType = PaymentKind.PA
            showPaymentMethod(defaultMethod)
        }
        // Reset even when no default exists, so the one-time kind is active afterwards; each
        // showPaymentMethod call above also reset cardOwnerType.
        paymentType = PaymentKind.ONE_TIME
    }




    /**
     * Maps the card brand to its FDPPaymentSubMethod constant; null or any other brand gives
     * UNKNOWN.
     */
    private fun getFdpSubMethod(type: PaymentMethod.CreditCardType?) =
        when (type) {
            PaymentMethod.CreditCardType.VISA -> FDPPaymentSubMethod.VS
            PaymentMethod.CreditCardType.Mastercard -> FDPPaymentSubMethod.MC
            PaymentMethod.CreditCardType.AmericanExpress -> FDPPaymentSubMethod.AM
            PaymentMethod.CreditCardType.Discover -> FDPPaymentSubMethod.DI
            else -> FDPPaymentSubMethod.UNKNOWN
        }


    /**
     * Deletes the FDP whose identifier is the voucher number passed through showCancelDialog.
     * andThen runs the payments cache clear only after the delete completes, and a failed delete
     * skips it.
     */
    private fun cancelFutureDatedPayment(uniqueId: String) {
        val scheme = userInteractor.accountId
            .flatMapCompletable { accountId ->
                futureDatedPaymentInteractor.deleteFutureDatedPayment(accountId, uniqueId)
                    .andThen(CompletableSource {
                        paymentsInteractor.clearPayments(accountId)
                        it.onComplete()
                    })
            }
            .doOnSubscribe { view?.showToast(resourceStringManager.getString(R.string.edit_payment_cancelling_fdp)) }
            .subscribe({
                    // Success reports false to the view (the PA path passes true) and tracks the
                    // confirmation page; the error path hides the spinner and maps through
                    // ErrorMapper.map rather than toGlobalError.
                    view?.onPaymentCancelled(false)
                    trackPage("Cancel Future Dated Payment Confirmation")
                }, {
                    view?.hideSubmitSpinner()
                    processGlobalError(ErrorMapper.map(it))
                })
        addDisposable(scheme)
    }

    /**
     * Same shape as cancelFutureDatedPayment for a PA; the tracked confirmation page depends on
     * impactedCustomer.
     */
    private fun cancelPaymentArrangement(uniqueId: String) {
        val scheme = userInteractor.accountId
            .flatMapCompletable { accountId ->
                paymentArrangementInteractor.deletePaymentArrangement(accountId, uniqueId)
                    .andThen(CompletableSource {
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
    private var totalToday: BigDecimal get() = upfrontAmount; set(value) { upfrontAmount = value }
    /**
     * PA amount left after the upfront part is taken off; aliased by paymentAmount,
     * minimumAmountDue and paAmount. getClampedAmount uses it as the value for the PA kind.
     */
    private var amount: BigDecimal = BigDecimal.ZERO
    /**
     * Total amount due from the eligibility total option, floored at zero by the loads; aliased by
     * balanceAmount and amountDue. One-time validation, due-date labels and the header read it.
     */
    private var balance: BigDecimal = BigDecimal.ZERO

    // True when today's amount plus all scheduled installments equals the amount plus today's amount
    private fun allocationsMatchTotal(schedule: List<Pair<BigDecimal, LocalDate?>>): Boolean {
        // Starting the fold at totalToday and adding it on the right side cancel out, so this
        // checks that the installments sum to amount. Example: amount 250, upfront 50,
        // installments 100 and 150 give 50+100+150=300 against 250+50=300, so true. compareTo
        // ignores scale, so 250.0 matches 250.00.
        val total = schedule
            .fold(totalToday) { acc, (decimal) -> acc.add(decimal) }
        return total.compareTo(amount.add(totalToday)) == 0
    }
    // endregion

    // region Payment Arrangement View Logic
    private fun updateAmountTypeLabel() {
        // A past-due option gets the past-due label; a total option or a null option gets the
        // total-due label.
        view?.setStatus(
            if (amountOption?.isPastDue() == true)
                resourceStringManager.getString(R.string.edit_payment_pa_amount_type_past_due)
            else
                resourceStringManager.getString(R.string.edit_payment_pa_amount_type_total_due)
        )
    }
    // endregion

    // region Payment Method
    private fun getMethodTypeLabel(method: PaymentMethod): String {
        // Credit and debit cards get the card label; checking, savings and UNKNOWN types all get
        // the bank label. getMethodDisplayName exposes it for the one-time confirmation.
        return if (method.type == PaymentMethod.TypeEnum.CREDIT_CARD || method.type == PaymentMethod.TypeEnum.DEBIT_CARD)
            "Credit Debit Card"
        else
            "ACH"
    }

    //endregion
    private fun showPaymentMethod(method: PaymentMethod) {
        // Stores the method in the slot for the current paymentType and updates that kind's view
        // state. A null nickname shows as an empty label.
        val nickname = method.nickname ?: ""
        // The ownership answer belonged to the previous method, so it is cleared here; setPoofType
        // must run again after this call.
        cardOwnerType = PaymentMethod.PoofType.UNDEFINED
        when (paymentType) {
            PaymentKind.ONE_TIME -> {
                oneTimeMethod = method
                // Both null and empty ids count as no saved id, which switches
                // submitOneTimePayment to raw details.
                hasAccountId = !method.id.isNullOrEmpty()
                // Bank accounts show the one-time legal text; cards and UNKNOWN hide it.
                if (method.type == PaymentMethod.TypeEnum.CHECKING_ACCOUNT || method.type == PaymentMethod.TypeEnum.SAVINGS_ACCOUNT)
                    view?.showOneTimeLegal()
                else
                    view?.hideOneTimeLegal()
                view?.setExpiryText(nickname)
                // CardExpiryUtils.isUnexpired chooses between the expiry note with the card's
                // expDate and the success-plus-calendar state; bank methods pass through the same
                // check.
                if (CardExpiryUtils.isUnexpired(method)) {
                    view?.showNote(resourceStringManager.getString(R.string.validation_expiration_invalid))
                    view?.showInstallmentText(method.expDate ?: "")
                } else {
                    view?.showSuccess()
                    view?.showCalendar()
                }
                if (method.type == PaymentMethod.TypeEnum.CREDIT_CARD || method.type == PaymentMethod.TypeEnum.DEBIT_CARD) {
                    // A card whose ownership field is UNDEFINED shows retry, records an analytics
                    // error and returns early, so showLabel is skipped for it.
                    if (method.isCardAOOwned == PaymentMethod.PoofType.UNDEFINED) {
                        view?.showRetry()
                        trackError("Error - Payment Owner Field Missing",
                            message = "Card Primary Owner Missing")
                        return
                    }
                }
                view?.showLabel()
            }
            // The FDP and PA branches do not return early on an UNDEFINED ownership field; they
            // pick one of two view states and then push the method to the view.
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
                // Impacted customers get the method pushed through view.selectPaymentMethod;
                // others get the details view.
                if (impactedCustomer)
                    view?.selectPaymentMethod(method)
                else
                    view?.showPaymentMethodDetails(method)
            }
            else -> return
        }
    }

    /**
     * Example: with confirmationPrefix "Make A Payment" the result is "Make A Payment - Payment
     * Confirmation"; the impacted flag replaces the prefix with a fixed title.
     */
    internal fun getConfirmationTitle(isImpactedCustomerNoCapacity: Boolean = false): String {
        return if (isImpactedCustomerNoCapacity)
            "Payment Arrangement for Impacted Customer - Payment Confirmation"
        else
            "$confirmationPrefix - Payment Confirmation"
    }

    /**
     * Asks for create eligibility with the same fixed source id the request bodies carry;
     * refreshPaymentData and loadFuturePaymentDetails feed the result into their zips.
     */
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
        // The first pass matches by id; only when no method has that id does the second pass
        // require the same type and number, plus the same brand for cards. Both passes return the
        // first match, or null. A null paymentMethodId still matches a method whose id is null.
        return paymentMethodList.find { it.id == planEntity.paymentMethodId }
            ?: paymentMethodList.find {
                if (it.type == PaymentMethod.TypeEnum.CREDIT_CARD || it.type == PaymentMethod.TypeEnum.DEBIT_CARD)
                    it.type == planEntity.type &&
                            it.creditCardType == planEntity.creditCardType &&
                            it.number == planEntity.number
                else
                    it.type == planEntity.type && it.number == planEntity.number
            }
    }

    /**
     * Sends the modify and cancel eligibility checks for one arrangement id, the voucher number in
     * the loads, and zips them into (modify, cancel). Either request failing fails the whole
     * Single.
     */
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
        return Singles.zip(
            paymentArrangementInteractor.getPaymentEligibility(billingAccountId, modifyBody),
            paymentArrangementInteractor.getPaymentEligibility(billingAccountId, cancelBody)
        )
    }

    /**
     * Content page with all PA and FDP labels; aliased by billingPage and paBillingPage. It is
     * lateinit, so the label methods, sheets and review dialogs need a load that set it.
     */
    private lateinit var fdpPaContent: PaBillingPage

    /**
     * Shows the down-payment row when upfrontAmount is above zero and hides it otherwise.
     */
    private fun updateDownPaymentLabels() {
        if (totalToday > BigDecimal.ZERO) {
            val label: String?
            val message: String
            val learnMore: String?
            if (impactedCustomer) {
                label = fdpPaContent.paImpactDownPaymentLabel
                message = "${fdpPaContent.paImpactDownPaymentDescriptionLabel} ${fdpPaContent.paImpactLearnMoreLabel}"
                learnMore = fdpPaContent.paImpactLearnMoreLabel
            } else {
                label = fdpPaContent.paMinimumRequiredTodayTitle ?: ""
                message = "${fdpPaContent.paMinimumRequiredDescription ?: ""} ${fdpPaContent.paMinimumRequiredLearnMoreLink ?: ""}"
                learnMore = fdpPaContent.paMinimumRequiredLearnMoreLink ?: ""
            }
            // Example: upfront 50 shows Money.of(50) with the chosen title, message and link text.
            view?.setFieldEnabled(Money.of(totalToday).toString(), label, message, learnMore)
        } else {
            view?.showEmptyDownPayment()
        }
    }

    /**
     * Loads the PA billing content component and turns it into a Single so it can join the zips in
     * the load methods.
     */
    private fun loadPaBillingPage(): Single<PaBillingPage> {
        // BillingPageFactory builds the page from the component's map.
        return aemCareContentInteractor.getPageComponent(BillingPageFactory.INSTANCE, CarePage.PA_BILLING, CarePageComponent.PA_BILLING)
            .toSingle()
    }

    // Splits the amount into two halves; the second one absorbs the rounding difference
    private fun splitDownPayment(downPayment: BigDecimal): Pair<BigDecimal, BigDecimal> {
        val two = BigDecimal(2)
        val perMonth = downPayment.divide(two, 2, BigDecimal.ROUND_HALF_UP)
        // Example: 100.01 halves to 50.005, rounded half-up to 50.01; twice that is 100.02, which
        // overshoots by 0.01, so the second half is 50.00 and the pair sums back to 100.01.
        return perMonth to perMonth.subtract(perMonth.multiply(two).subtract(downPayment))
    }


    /**
     * Future payments from the last load; the voucher loads search it by confirmation number.
     */
    private var futurePayments: List<FuturePayment> = emptyList()
    /**
     * Payment methods from the last load; lateinit, read by openAddPaymentMethod and
     * refreshPaymentOptions.
     */
    private lateinit var paymentMethods: PaymentMethods
    /**
     * Financial status from the last load; lateinit, read by due-date labels, refreshScreen, date
     * checks and buildEligibilityParams.
     */
    private lateinit var financialStatus: FinancialStatus



    private var currentExpirationDate: String? = null


    private var lastOneTimeAmountLoaded = false



    /**
     * Past-due amount, aliased by pastDueAmount, minimumPayment and the read-only pendingAmount.
     * updateDueDateLabels shows it and validateAndSubmit uses it as the lower bound.
     */
    private var minimumAmount: BigDecimal = BigDecimal.ZERO
    /**
     * These aliases work directly on the shared fields: balanceAmount on balance, paymentAmount on
     * amount, displayedPaymentType on fdpKind and cardOwnership on cardOwnerType.
     */
    private var balanceAmount: BigDecimal get() = balance; set(value) { balance = value }
    private var paymentAmount: BigDecimal get() = amount; set(value) { amount = value }

    private var displayedPaymentType: PaymentKind get() = fdpKind; set(value) { fdpKind = value }

    private var cardOwnership: PaymentMethod.PoofType get() = cardOwnerType; set(value) { cardOwnerType = value }

    /**
     * The when order decides: impacted wins over everything, then the two-installment flag, then
     * upfront. Example: not impacted, split on, upfront 50 gives the two-arrangements-plus-upfront
     * title; split off with upfront 0 gives the plain title.
     */
    private fun arrangementTitle(): String {
        return when {
            impactedCustomer ->
                "Payment Arrangement Details for Impacted Customer"
            amountLoaded ->
                if (upfrontAmount > BigDecimal.ZERO) "Two Payment Arrangements Plus Upfront Payment"
                else "Two Payment Arrangements"
            upfrontAmount > BigDecimal.ZERO -> "Payment Arrangement Plus Upfront Payment"
            else -> "Payment Arrangement"
        }
    }

    /**
     * Same order as arrangementTitle, giving the analytics names; reached through getPaymentKind,
     * paStateName and getDescriptionText.
     */
    private fun arrangementTrackingName(): String {
        return when {
            impactedCustomer ->
                "MySprintApp Impacted Customer Payment Arrangement"
            amountLoaded ->
                if (upfrontAmount > BigDecimal.ZERO)
                    "MySprintApp Two Payment Arrangements Plus Upfront Payment"
                else "MySprintApp Two Payment Arrangements"
            upfrontAmount > BigDecimal.ZERO -> "MySprintApp Payment Arrangement Plus Upfront Payment"
            else -> "MySprintApp Payment Arrangement"
        }
    }

    /**
     * Sets fdpKind to FDP and runs showPaymentState(false), which may still move to PA or the
     * not-eligible state, then shows the balance and the chosen date.
     */
    private fun showFdpSplitDate(date: LocalDate) {
        displayedPaymentType = PaymentKind.FDP
        showPaymentState()
        view?.showHelpLink(Money.fromAmount(balanceAmount).toString())
        view?.showWarning(dateFormatter.format(date))
    }

    /**
     * Tracks a page named by confirmationPrefix with name as the self-service type, so callers set
     * the prefix first; trackState routes here.
     */
    private fun trackSelfServiceEvent(name: String) {
        analytics.trackPage(confirmationPrefix, AnalyticsTracker.AnalyticsParams().apply {
            put("app.siteSubSection", "Billing")
            put("app.selfServiceInitiation", "1")
            put("app.selfServiceType", name)
        }.build())
    }

    private fun trackSplitIntoTwoDates() {
        analytics.trackWidgetInteraction("Split Payment Into Two Dates", confirmationPrefix,
                AnalyticsTracker.AnalyticsParams().apply {
                    put("app.siteSection", "MySprintApp")
                    put("app.siteSubSection", "Billing")
                    put("app.selfServiceInitiation", "1")
                    put("app.widgetInteraction", "MySprintApp : Split Payment Into Two Dates")
                }.build())
    }

    /**
     * Modifies an existing FDP. expirationDate holds the voucher number and useAnotherCard the
     * newExpDate value, as passed by dispatchPaymentSubmission; nothing runs when no FDP method is
     * chosen.
     */
    private fun submitFdpModification(expirationDate: String, amount: BigDecimal, paymentDate: LocalDate, useAnotherCard: String) {
        fdpMethod?.let { paymentMethod ->

            val fdpRequest = FDPRequest(modifyFDP = buildFdpRequestInfo(paymentMethod, amount, paymentDate, useAnotherCard))

            // The voucher goes to FdpModificationRequester and the confirmation handler;
            // doOnSuccess clears the cached payments, plus methods when a new expiry was sent,
            // before the handler runs.
            val disposable = userInteractor.accountId
                    .flatMap(FdpModificationRequester(fdpRequest, this, amount, paymentDate, useAnotherCard, expirationDate))
                    .doOnSuccess {
                        if (useAnotherCard.isNotEmpty()) {
                            paymentsInteractor.clearPaymentMethods(it.first)
                        }
                        paymentsInteractor.clearPayments(it.first)
                    }
                    .doOnSubscribe { view?.showToast(resourceStringManager.getString(R.string.progress_message)) }
                    .doFinally { this.view?.hideSubmitSpinner() }
                    .subscribe(FdpModifyConfirmationHandler(paymentMethod, this, amount, paymentDate, useAnotherCard, expirationDate),
                            Consumer {
                                processGlobalError(it.toGlobalError())
                            })
            addDisposable(disposable)
        }
    }


    /**
     * Modifies an existing PA; cardToken holds the newExpDate value and expirationDate the voucher
     * number, as passed by dispatchArrangement.
     */
    private fun submitPaModification(expirationDate: String, installments: List<Pair<BigDecimal, LocalDate?>>, cardToken: String) {

        paMethod?.let { paymentMethod ->
            val installmentInfo = ArrayList<Installment>()
            // Installments are numbered from 1 and each date is force-unwrapped, so every date
            // must be non-null.
            installments.forEachIndexed { index, (amount, date) ->
                installmentInfo.add(Installment((index + 1), amount, date!!))
            }
            val paRequestInfo = buildArrangementRequestInfo(paymentMethod, installmentInfo, cardToken)
            val paRequest = PARequest(modifyPA = paRequestInfo)

            // AccountPaymentConfirmer must succeed before PaArrangementModifier runs; an error
            // anywhere skips the cache clear and reaches processGlobalError.
            val disposable = userInteractor.accountId
                    .flatMap(AccountPaymentConfirmer(paymentMethod, this, installments, cardToken, expirationDate))
                    .flatMap(PaArrangementModifier(paRequest, this, installments, cardToken, expirationDate))
                    .doOnSuccess {
                        if (cardToken.isNotEmpty()) {
                            paymentsInteractor.clearPaymentMethods(it.first)
                        }
                        paymentsInteractor.clearPayments(it.first)
                    }
                    .doOnSubscribe { view?.showToast(resourceStringManager.getString(R.string.progress_message)) }
                    .doFinally { this.view?.hideSubmitSpinner() }
                    .subscribe(PaModifyConfirmationHandler(paymentMethod, installmentInfo, this, installments, cardToken, expirationDate),
                            Consumer {
                                processGlobalError(it.toGlobalError())
                            })
            addDisposable(disposable)
        }
    }

    /**
     * Opens the add-method screen with request code 1; NO_PAYMENTS_SAVED mirrors an empty saved
     * list, and SAVE_PAYMENT_REQUIRED is true for the FDP and PA kinds. paymentMethods is
     * lateinit, so this needs a finished load.
     */
    private fun openAddPaymentMethod() {
        val payload = Bundle()
        payload.putBoolean("oneTimePayment", true)
        payload.putBoolean("NO_PAYMENTS_SAVED", paymentMethods.paymentMethods.isEmpty())
        payload.putBoolean("SAVE_PAYMENT_REQUIRED", paymentType != PaymentKind.ONE_TIME)
        view?.makeActivityForResultAction(AddPaymentMethodActivity::class.java, payload, 1)?.execute()
    }

    /**
     * Posts the upfront part of a PA when one is due and pairs the confirmation with the account
     * id; requestPaymentConfirmation exposes it.
     */
    private fun postUpfrontPayment(accountId: String, paymentMethod: PaymentMethod, useAnotherCard: String): Single<Pair<String, PaymentConfirmation>> {
        return if (upfrontAmount > BigDecimal.ZERO) {
            val upfrontPayment = Payment().apply {
                amount = upfrontAmount
                type = paymentMethod.type.toString()
                paymentMethodId = paymentMethod.id
                // A card with a new expiry value sends it as the expiration date; other methods
                // are referenced by id alone.
                if ((paymentMethod.type == PaymentMethod.TypeEnum.CREDIT_CARD
                                || paymentMethod.type == PaymentMethod.TypeEnum.DEBIT_CARD) && useAnotherCard.isNotEmpty()) {
                    expirationDate = useAnotherCard
                }
            }
            paymentsInteractor.postPayment(accountId, false, upfrontPayment)
                    .map { accountId to it }
        } else {
            // With no upfront there is no network call; a fixed placeholder confirmation paired
            // with the account id keeps the Single's shape the same for the next step.
            Single.just(accountId to PaymentConfirmation("NO_UPFRONT"))
        }
    }

    /**
     * Builds the FDP create or modify body; useAnotherCard carries the newExpDate value. The same
     * CC-only sub-method rule applies as in buildArrangementRequestInfo.
     */
    private fun buildFdpRequestInfo(paymentMethod: PaymentMethod, amount: BigDecimal, paymentDate: LocalDate, useAnotherCard: String): FDPRequestInfo {
        val paymentType = paymentMethod.type.toFdpPaymentMethod()
        val paymentSubtype = if (paymentType == FDPPaymentMethod.CC) {
            paymentMethod.creditCardType.toFdpSubMethod()
        } else {
            null
        }
        // Card details are only sent when the ownership answer is known or a card value was given
        val cardInfo = when {
            cardOwnership != PaymentMethod.PoofType.UNDEFINED || useAnotherCard.isNotEmpty() -> {
                val owner = if (cardOwnership != PaymentMethod.PoofType.UNDEFINED) {
                    cardOwnership == PaymentMethod.PoofType.TRUE
                } else {
                    null
                }
                // Example: ownership answered TRUE with no new expiry sends isCardAOOwned true and
                // expDate null; a new expiry alone sends that expiry with isCardAOOwned null.
                CardInfo(expDate = useAnotherCard.takeIf { it.isNotEmpty() }, isCardAOOwned = owner)
            }
            else -> null
        }

        return FDPRequestInfo(sourceId = "APPPA",
                paymentMethodToken = paymentMethod.paymentMethodToken,
                paymentMethodId = paymentMethod.id,
                paymentAmount = amount,
                paymentDate = paymentDate,
                paymentMethod = paymentType,
                paymentSubMethod = paymentSubtype,
                bankInfo = paymentMethod.routingNumber.takeIf { !it.isNullOrEmpty() }?.let { BankInfo(it) },
                cardInfo = cardInfo)
    }

    /**
     * The when is an exhaustive expression, so adding a TypeEnum constant stops compilation until
     * it gets a mapping here.
     */
    private fun PaymentMethod.TypeEnum.toFdpPaymentMethod(): FDPPaymentMethod =
            when (this) {
                PaymentMethod.TypeEnum.CREDIT_CARD -> FDPPaymentMethod.CC
                PaymentMethod.TypeEnum.DEBIT_CARD -> FDPPaymentMethod.DB
                PaymentMethod.TypeEnum.CHECKING_ACCOUNT -> FDPPaymentMethod.CP
                PaymentMethod.TypeEnum.SAVINGS_ACCOUNT -> FDPPaymentMethod.SP
                PaymentMethod.TypeEnum.UNKNOWN -> FDPPaymentMethod.UNKNOWN
            }


    /**
     * An empty voucher number means a new PA; any other value modifies the arrangement that
     * voucher names.
     */
    private fun dispatchArrangement(installments: List<Pair<BigDecimal, LocalDate?>>, cardToken: String, expirationDate: String) {
        when {
            expirationDate.isEmpty() -> submitArrangement(installments, cardToken)
            else -> submitPaModification(expirationDate, installments, cardToken)
        }
    }

    /**
     * PA schedules go through dispatchArrangement, so the PA kind does nothing here; for FDP, an
     * empty voucher creates and a non-empty one modifies.
     */
    private fun dispatchPaymentSubmission(paymentAmount: BigDecimal, paymentDate: LocalDate, cardToken: String, expirationDate: String) {
        when (paymentType) {
            PaymentKind.ONE_TIME -> submitOneTimePayment(paymentAmount, paymentDate, cardToken)
            PaymentKind.FDP -> when {
                expirationDate.isEmpty() -> submitFdpPayment(paymentAmount, paymentDate, cardToken)
                else -> submitFdpModification(expirationDate, paymentAmount, paymentDate, cardToken)
            }
            else -> { }
        }
    }

    /**
     * Sets the single-arrangement title and shows the current PA amount; refreshArrangementHeader
     * calls it for non-impacted loads.
     */
    private fun showInitialState() {
        view?.setTitle(resourceStringManager.getString(R.string.edit_payment_payment_arrangement))
        view?.setAmountDue(paymentAmount)
    }

    /**
     * Shows the balance with the past-due flag, then a due-date line enabled only when a past-due
     * amount is included.
     */
    private fun updateDueDateLabels() {
        val formattedAmount = Money.fromAmount(balanceAmount).toString()

        // With money owed the due date is preferred and the next due date is the fallback; with
        // nothing owed only the next due date counts, and null leads to the due-today text.
        val targetDate =
                if (balanceAmount > BigDecimal.ZERO) financialStatus.dueDate ?: financialStatus.nextDueDate
                else financialStatus.nextDueDate

        view?.setCheckbox(formattedAmount, financialStatus.isPastDue)
        when {
            // Past due: a non-zero past-due amount shows the includes-past-due text for that
            // amount with true, e.g. 40 gives the text for 40; zero shows due today with false.
            financialStatus.isPastDue -> when {
                minimumAmount.compareTo(BigDecimal.ZERO) != 0 ->
                    view?.setFieldEnabled(resourceStringManager.getString(R.string.edit_payment_includes_past_due, Money.fromAmount(minimumAmount).toString()), true)
                else ->
                    view?.setFieldEnabled(resourceStringManager.getString(R.string.edit_payment_due_today), false)
            }
            else ->
                if (targetDate != null) {
                    // Not past due: a target equal to today shows the today string instead of the
                    // formatted date.
                    val formattedDate = if (targetDate == today) resourceStringManager.getString(R.string.today)
                    else targetDate.format(dateFormatter)
                    view?.setFieldEnabled(resourceStringManager.getString(R.string.edit_payment_due_by, formattedDate), false)
                } else {
                    view?.setFieldEnabled(resourceStringManager.getString(R.string.edit_payment_due_today), false)
                }
        }
    }

    /**
     * Fills the impacted-customer installment list from the eligibility response's installments.
     */
    private fun loadInstallments() {
        view?.setTitle(resourceStringManager.getString(R.string.edit_payment_payment_arrangement))

        val items = ArrayList<AmountDateItem>()
        // Installments without an end date are skipped, but the label uses the original index, so
        // a list whose second entry has no date is labelled #1 and #3. A null chain anywhere
        // yields an empty list.
        createPaymentEligibility.checkAccountPaymentEligibilityResponse?.installmentsForTotal?.installments
                ?.forEachIndexed { index, installment ->
                    installment.instEndDate?.let {
                        items.add(AmountDateItem(
                                resourceStringManager.getString(R.string.edit_payment_amount) + " #" + (index + 1),
                                installment.instAmt,
                                resourceStringManager.getString(R.string.edit_payment_date),
                                it))
                    }
                }

        view?.showItems(items)
    }


    private lateinit var nextDueDate: LocalDate
    private var paymentPolicy: MinMaxAmount get() = minMaxAmount; set(value) { minMaxAmount = value }
    private var minimumRequiredToday: BigDecimal get() = upfrontAmount; set(value) { upfrontAmount = value }

    /**
     * Builds the PA review dialog rows and tracks the review page; nothing is sent until the view
     * runs the action.
     */
    fun showInstallmentReview(
        installments: List<Pair<BigDecimal, LocalDate?>>,
        newExpDate: String,
        voucherNumber: String
    ) {
        val header = resourceStringManager.getString(R.string.payment_review_pa_header)
        val adapter = mutableListOf<Any>()

        // The upfront block (amount, today's date, spacer) appears only when upfrontAmount is
        // above zero.
        if (minimumRequiredToday > BigDecimal.ZERO) {
            val paLabel = fdpPaContent.paMinimumRequiredTodayTitle ?: ""
            adapter.add(BillingRowItem(paLabel, Money.format(minimumRequiredToday).toString(), true, true))
            adapter.add(BillingRowItem(resourceStringManager.getString(R.string.confirmation_payment_date), today.format(dateFormatter) + " (" + resourceStringManager.getString(R.string.today) + ")"))
            adapter.add(SpacerItem(8))
        }

        adapter.add(BillingRowItem(resourceStringManager.getString(R.string.payment_review_pa_amount_label), "", true, false))

        installments.forEachIndexed { idx, installment ->
            adapter.add(BillingRowItem(resourceStringManager.getString(R.string.confirmation_payment_amount) + " #${idx + 1}", Money.format(installment.first).toString(), false, true))
            // A null installment date shows the not-applicable text; a date equal to today gets
            // the today suffix.
            var dueDateText = installment.second?.format(dateFormatter) ?: resourceStringManager.getString(R.string.not_applicable)
            if (installment.second?.isEqual(today) == true) dueDateText += " (" + resourceStringManager.getString(R.string.today) + ")"
            adapter.add(BillingRowItem(resourceStringManager.getString(R.string.confirmation_payment_date), dueDateText))
            adapter.add(SpacerItem(8))
        }

        adapter.add(BillingRowItem(resourceStringManager.getString(R.string.confirmation_payment_method), paMethod?.nickname ?: resourceStringManager.getString(R.string.not_applicable), true, false))

        val paTC = (fdpPaContent.paTandCLabel ?: "") + " " + (fdpPaContent.paTandCLink ?: "")

        // The action passes the same three arguments through submitPaymentSchedule to
        // dispatchArrangement, where an empty voucher creates and a non-empty one modifies.
        view?.showReviewDialog(header, paTC, adapter, RunnableAction {
            submitPaymentSchedule(installments, newExpDate, voucherNumber)
        })

        trackPage(if (impactedCustomer) "Review Payment Arrangement for Impacted Customer" else "Review $confirmationPrefix")
    }

    fun checkDueDateChange(
        date: LocalDate,
        hasTodayPayment: Boolean,
        selectedPaDate: LocalDate?
    ) {
        // A changed date is accepted only when not past due, an end date exists and the date is on
        // or before it. With a today payment, the other selected date must also be non-null and
        // not after the end date, because null falls back to 1 and 1 < 1 is false.
        val paEndDate = buildPaEligibilityParams().endDate
        val isValid =
            !financialStatus.isPastDue && paEndDate != null && (
                    (!hasTodayPayment && date <= paEndDate) ||
                            (hasTodayPayment && date <= paEndDate && (selectedPaDate?.compareTo(paEndDate) ?: 1) < 1)
                    )

        if (isValid) applyDueDate(date)
    }

    /**
     * Shows the yes/no cancel dialog; yes runs showStatus for a PA or showMessage for an FDP,
     * which are the two cancel methods. The tracked page depends on the kind and on
     * impactedCustomer.
     */
    fun showCancelDialog(voucherNumber: String, isPpa: Boolean) {
        view?.showConfirmDialog(
            title = if (isPpa) fdpPaContent.paCancellationTitle ?: "" else fdpPaContent.fdpCancellationTitle ?: "",
            message = if (isPpa) fdpPaContent.paCancellationDescription ?: "" else fdpPaContent.fdpCancellationDescription ?: "",
            negativeText = resourceStringManager.getString(R.string.no),
            positiveText = resourceStringManager.getString(R.string.yes),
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
        // Switches to the total option only when the current option is past due and the date is
        // not before the next due date while days still remain; a null next due date compares
        // against today and a null day count against 0.
        if (amountOption?.isPastDue() == true &&
            !(date < (financialStatus.nextDueDate ?: today) && (financialStatus.noOfDaysToDueDate ?: 0) > 0)
        ) {
            val total = createPaymentEligibility.checkAccountPaymentEligibilityResponse
                ?.paAmountOptionList
                ?.totalAmountOption
            applyAmountOption(total)
            view?.showTitle(dateFormatter.format(date))
        }
    }

    /**
     * A date after the FDP end date moves the schedule tab to PA, resets the split state and
     * disables submit; dates on or before it, or a null end date, change nothing.
     */
    fun selectPaDate(date: LocalDate) {
        val eligibilityParams = buildPaEligibilityParams()
        if (eligibilityParams.endDate?.let { date > it } == true) {
            fdpKind = PaymentKind.PA
            showPaymentState(true)
            view?.showTitle(dateFormatter.format(date))
            refreshScreen()
            view?.setSubmitEnabled(false)
        }
    }

    fun applyNextDueDate(selectedDate: LocalDate?) {
        // Applies the past-due option, which may be null and then yields zero amounts.
        applyAmountOption(
            createPaymentEligibility.checkAccountPaymentEligibilityResponse
                ?.paAmountOptionList
                ?.pastDueAmountOption
        )

        // The saved message shows unless the date is before nextDueDate while days remain;
        // nextDueDate is lateinit, so this needs a finished load.
        selectedDate?.let {
            if (!(it < nextDueDate && (financialStatus.noOfDaysToDueDate ?: 0) > 0)) {
                view?.showSavedMessage()
            }
        }
    }

    fun resetToTotalAmount() {
        // Applies the total option from the eligibility response.
        applyAmountOption(
            createPaymentEligibility.checkAccountPaymentEligibilityResponse
                ?.paAmountOptionList
                ?.totalAmountOption
        )
    }

    /**
     * Refetches the payment methods, stores them, applies the chosen method to the current kind,
     * then gives the primary method to any other kind that has none.
     */
    fun selectPaymentMethod(paymentMethod: PaymentMethod) {
        addDisposable(
            userInteractor.accountId
                .flatMap { paymentMethodsInteractor.getPaymentMethods(it) }
                .doOnSuccess { methods ->
                    setPaymentMethods(methods)
                }
                .doOnSubscribe {
                    view?.showToast(resourceStringManager.getString(R.string.progress_message))
                }
                .doFinally {
                    view?.hideSubmitSpinner()
                }
                .subscribe({ methods ->
                    applySelectedPaymentMethod(paymentMethod)
                    // Only slots still null are filled, so an earlier choice for another kind is
                    // kept; the current kind's own slot was just set by
                    // applySelectedPaymentMethod.
                    methods.paymentMethods.firstOrNull {
                        it.isPrimary == true && !it.id.isNullOrEmpty()
                    }?.let { matched ->
                        val nickname = matched.nickname ?: ""
                        when (paymentType) {
                            PaymentKind.ONE_TIME -> {
                                if (getPaMethod() == null) {
                                    setPaPaymentMethod(matched)
                                    view?.setDateText(nickname)
                                }
                                if (getFdpMethod() == null) {
                                    setFdpPaymentMethod(matched)
                                    view?.showSnackbar(nickname)
                                }
                            }
                            PaymentKind.FDP -> {
                                if (getPaMethod() == null) {
                                    setPaPaymentMethod(matched)
                                    view?.setDateText(nickname)
                                }
                                if (getOneTimeMethod() == null) {
                                    setOneTimePaymentMethod(matched)
                                    view?.setExpiryText(nickname)
                                }
                            }
                            PaymentKind.PA -> {
                                if (getOneTimeMethod() == null) {
                                    setOneTimePaymentMethod(matched)
                                    view?.setExpiryText(nickname)
                                }
                                if (getFdpMethod() == null) {
                                    setFdpPaymentMethod(matched)
                                    view?.showSnackbar(nickname)
                                }
                            }
                        }
                    }
                }, {
                    // Errors go to the view's analytics pair rather than processGlobalError.
                    view?.getAnalyticsPair(it.toGlobalError())
                })
        )
    }


    fun setPoofType(isPoof: Boolean) {
        // Must follow the method choice, because showPaymentMethod resets this answer; the request
        // builders read it later.
        cardOwnerType = if (isPoof) PaymentMethod.PoofType.TRUE else PaymentMethod.PoofType.FALSE
    }

    fun setFdpPaymentMethod(method: PaymentMethod?) {
        fdpMethod = method
    }

    fun getClampedAmount(): BigDecimal {
        // Limits depend on the method for the current kind and the value on the kind: amount for
        // PA, balance otherwise.
        val method = when (paymentType) {
            PaymentKind.PA -> paMethod
            PaymentKind.FDP -> fdpMethod
            else -> oneTimeMethod
        }
        val value = if (paymentType == PaymentKind.PA) amount else balance
        // a saved method without an id uses the non-wallet limits, everything else the wallet limits
        val limits = if (method != null && method.id == null) paymentPolicy.nonWallet else paymentPolicy.wallet
        val (lower, upper) = limits.maxAmount to limits.ceilingAmount
        // The value is clamped into maxAmount..ceilingAmount. Example: lower 5, upper 500: balance
        // 620 gives 500, balance 2 gives 5, balance 120 stays 120.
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
        // A method whose id is null uses the nonWallet limits; any other method, including one
        // with an empty id, and no method at all use the wallet limits.
        val limits = if (method != null && method.id == null) paymentPolicy.nonWallet else paymentPolicy.wallet
        return limits.minAmount
    }

    fun setPastDueOption(option: PAAmountOptionInfo?) {
        // Stores the option without recomputing upfrontAmount or amount, unlike applyAmountOption.
        amountOption = option
    }

    override fun clearViewState() {
        // Rebuilds the page-view object with the current confirmationPrefix as page name.
        analyticsObject = PageViewEvent("CarrierPortal", "Billing", null, confirmationPrefix, null)
    }

    fun setPaPaymentMethod(method: PaymentMethod?) {
        paMethod = method
    }


    private var isFdpEligible: Boolean get() = fdpEligible; set(value) { fdpEligible = value }
    private var paIneligibilityCode: String? = null
    var isImpactedCustomer: Boolean get() = impactedCustomer; set(value) { impactedCustomer = value }
    private var impactDialogShown = false
    @get:JvmName("fdpBalanceValue") @set:JvmName("fdpBalanceValue")
    private var fdpBalance: BigDecimal get() = upfrontAmount; set(value) { upfrontAmount = value }

    /**
     * Shows the review dialog for a one-time or FDP payment; submission waits for the view's
     * action. PA has no method slot here, so its row shows the not-applicable text and its header
     * is empty.
     */
    fun confirmPayment(amount: BigDecimal, date: LocalDate, newExpDate: String, voucherNumber: String) {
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
                Money.format(amount).toString(), true, true))
        var dateString = date.format(dateFormatter)
        if (date.isEqual(today)) {
            dateString = dateString + " (${resourceStringManager.getString(R.string.today)})"
        }
        confirmationList.add(BillingRowItem(resourceStringManager.getString(R.string.confirmation_payment_date), dateString))
        confirmationList.add(
                BillingRowItem(resourceStringManager.getString(R.string.confirmation_payment_method),
                        paymentMethod?.nickname ?: resourceStringManager.getString(R.string.not_applicable)))
        var footer = ""
        when (paymentType) {
            PaymentKind.ONE_TIME -> {
                // Only bank methods in the one-time flow get the terms footer; cards get none, and
                // FDP always gets the content page's terms.
                if (oneTimeMethod?.type == PaymentMethod.TypeEnum.CHECKING_ACCOUNT
                        || oneTimeMethod?.type == PaymentMethod.TypeEnum.SAVINGS_ACCOUNT) {
                    footer = resourceStringManager.getString(R.string.terms_and_condition_confirm_statement)
                }
            }
            PaymentKind.FDP -> {
                footer = "${fdpPaContent.fdpTandCLabel ?: ""} ${fdpPaContent.fdpTandCLink ?: ""}"
            }
            else -> Unit
        }
        view?.showConfirmation(headerString, footer, confirmationList, RunnableAction {
            submitPayment(amount, date, newExpDate, voucherNumber)
        })
        // For the PA kind the return skips page tracking, after the dialog has already been shown.
        val pageName = when (paymentType) {
            PaymentKind.ONE_TIME -> "Review Payment"
            PaymentKind.FDP -> "Review $confirmationPrefix"
            else -> return
        }
        trackPage(pageName)

    }

    fun getAmount() = amount

    fun setupEditView() {
        // Splits amount into two halves for the two-installment view; see splitDownPayment for the
        // rounding.
        val (down, min) = splitDownPayment(amount)
        view?.showDownPayment(down)
        view?.setAmountLabel(resourceStringManager.getString(R.string.edit_payment_amount_1))
        view?.setTitle(resourceStringManager.getString(R.string.edit_payment_payment_arrangements))
        view?.setMinimumAmount(min)
        view?.showInstallmentList()
        updateFlags()
        // The flag must be set before paFlowName runs, or the prefix would keep the
        // single-arrangement title.
        amountLoaded = true
        confirmationPrefix = paFlowName()
    }

    fun getFdpBalanceValue() = fdpBalance

    fun selectMakePayment() {
        // Switches to the one-time path; the prefix is set before trackState so the tracked page
        // uses it.
        paymentType = PaymentKind.ONE_TIME
        confirmationPrefix = "Make A Payment"
        view?.showFee()
        trackState("Pay Bill")
    }

    override fun onError(error: Throwable) {
        // Any error reported through ErrorCallback resets the page-view object.
        clearViewState()
    }

    fun loadPaymentMethods(): Single<Pair<List<ListItem>, Int>> {
        // The list marks the id of the current kind's method; picking a row goes through
        // setPaymentMethod to showPaymentMethod, and the add row opens openAddPaymentMethod.
        val selectedMethod = when (paymentType) {
            PaymentKind.ONE_TIME -> oneTimeMethod
            PaymentKind.FDP -> fdpMethod
            PaymentKind.PA -> paMethod
        }
        return paymentMethodsManager.loadPaymentMethodItems(this::setPaymentMethod,
                selectedMethod?.id,
                RunnableAction { onAddPaymentMethodClicked() }, emptyList())
    }

    fun showPaymentState(chnArrEnabled: Boolean) {
        // Decides which schedule state to show from fdpKind and eligibility. PA is offered when PA
        // is eligible; FDP when FDP is eligible, else PA when PA is eligible; otherwise the
        // matching not-eligible text shows and the prefix falls back to the one-time name.
        when (fdpKind) {
            PaymentKind.PA -> {
                if (isSubmitting){
                    paymentType = fdpKind
                    confirmationPrefix = paFlowName()
                    // The impact dialog is shown at most once per presenter; the flags and
                    // tracking run only when the user proceeds from it.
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
                // FDP is not eligible but PA is, so both kind fields move to PA without the impact
                // dialog.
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
        // Reached only after a not-eligible message, so paymentType keeps its previous value.
        confirmationPrefix = "Make A Payment"
    }

    fun getPaymentTypeValue() = paymentType

    fun getInitialPaymentType() = fdpKind

    fun trackError(pageName: String, message: String) {
        // Error events carry the error-handling flag and the message alongside the page name.
        analytics.track(pageName, AnalyticsTracker.AnalyticsParams().apply {
            put("app.siteSubSection", "Billing")
            put("app.errorhandling", "1")
            put("app.message", message)
        }.build())
    }

    fun getSelectDatePageName() = "${confirmationPrefix} - Select Date"

    fun trackPage(pageName: String) {
        // Tracks a page in the Billing subsection; most flows call this after a view change.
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
        // The earliest date is tomorrow; fdpMaxDate comes as is, and paMaxEndDate is kept only
        // under the conditions below.
        val minDate = earliestPaymentDate
        val fdpMaxDate = createPaymentEligibility.checkAccountPaymentEligibilityResponse?.fdpMaxDate
        var paMaxEndDate = createPaymentEligibility.checkAccountPaymentEligibilityResponse?.paEligibilityDetailInfo?.paMaxEndDate

        var calculatedPaMinStartDate: LocalDate? = null
        // With PA eligible and a non-zero balance, a PA end after the FDP maximum starts the PA
        // range the day after that maximum; otherwise the PA end is dropped. Example: FDP maximum
        // day D, PA end later gives start D+1; a PA end on or before D gives no PA end. When
        // either date is null, both stay as they are.
        if (isSubmitting && balance.compareTo(BigDecimal.ZERO) != 0) {
            if (fdpMaxDate != null && paMaxEndDate != null) {
                if (paMaxEndDate.isAfter(fdpMaxDate)) {
                    calculatedPaMinStartDate = fdpMaxDate.plusDays(1L)
                } else {
                    paMaxEndDate = null
                }
            }
        } else {
            paMaxEndDate = null
        }

        return PaymentDates(minDate, fdpMaxDate, calculatedPaMinStartDate, paMaxEndDate)

    }

    fun buildEligibilityParams(): PaymentDates {
        // Past due or edit mode returns the total-amount date set: start tomorrow, the PA end,
        // whether the option is past due, the formatted total and the days to due date (0 when
        // null). Other cases reuse buildPaEligibilityParams.
        return if (financialStatus.isPastDue || isEditMode) {
            val paAmountOption = createPaymentEligibility.checkAccountPaymentEligibilityResponse?.paAmountOptionList?.totalAmountOption?.amount
                    ?: BigDecimal.ZERO
            val minDate = earliestPaymentDate
            val paMaxEndDate = createPaymentEligibility.checkAccountPaymentEligibilityResponse?.paEligibilityDetailInfo?.paMaxEndDate
            val isTotalAmountFlow = amountOption?.isPastDue() ?: false
            val duePrepayAmount = Money.format(paAmountOption).toString()
            val minDaysCloseToDuePayment = financialStatus.noOfDaysToDueDate ?: 0

            PaymentDates(null, null, minDate, paMaxEndDate, isTotalAmountFlow, duePrepayAmount, minDaysCloseToDuePayment)
        } else {
            buildPaEligibilityParams()
        }
    }




  // Loads the billing page, config, channel policy, future payments, payment methods,
  // financial status and eligibility together, then fills the view from them.
  fun refreshPaymentData(screens: Boolean) {
    // Loads every source in one zip after the account id resolves; any failure fails the whole
    // load, skips the lambda and goes to onError.
    val disposable = userInteractor.accountId.flatMap { accountId ->
      Singles.zip(
          getPaBillingPageSingle(),
          aemConfigInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode()),
          paymentsInteractor.getPaymentChannelPolicy(),
          paymentsInteractor.getFuturePayments(accountId),
          paymentMethodsInteractor.getPaymentMethods(accountId),
          financialStatusInteractor.getFinancialStatus(accountId, false),
          fetchEligibility(accountId)
      ) { paBillingPage, aemConfig, billPayPolicy, futurePayments, paymentMethods, financialStatus, response ->

            this.billingPage = paBillingPage
            aemConfig1 = aemConfig
            minMaxAmount = billPayPolicy.billPayMinMaxAmount
            this.futurePayments = futurePayments
            this.paymentMethods = paymentMethods
            paFinancialStatus = financialStatus
            paymentEligibilityResponse = response

            // A null next due date falls back to today, and a null due date to the next due date,
            // so both lateinit fields are set here.
            if (financialStatus.nextDueDate != null) {
              nextDueDate = financialStatus.nextDueDate!!
            } else {
              nextDueDate = today
            }
            if (financialStatus.dueDate != null) {
              dueDate = financialStatus.dueDate!!
            } else {
              dueDate = nextDueDate
            }

            // PA eligibility goes into isSubmitting and the ineligibility code into
            // paIneligibilityCode through their aliases.
            fdpLoaded = response.checkAccountPaymentEligibilityResponse?.fdpEligibilityInfo?.eligibilityInd ?: false
            paLoading = response.checkAccountPaymentEligibilityResponse?.paEligibilityInfo?.eligibilityInd ?: false
            tokenKey = response.checkAccountPaymentEligibilityResponse?.paEligibilityInfo?.ineligibilityReasonCode
            isImpactedCustomer = response.checkAccountPaymentEligibilityResponse?.isExtendedPA ?: false

            // Impacted customers take the total from installmentsForTotal, have no past-due
            // amount, use the extended upfront and always land on the PA kind.
            if (isImpactedCustomer) {
              amountDue = response.checkAccountPaymentEligibilityResponse?.installmentsForTotal?.totalAmt ?: ZERO
              pastDueAmount = ZERO
              pastDueOption = response.checkAccountPaymentEligibilityResponse?.paAmountOptionList?.totalAmountOption
              minimumRequiredToday = response.checkAccountPaymentEligibilityResponse?.installmentsForTotal?.extendedPAUpfrontAmt ?: ZERO
              fdpKind = PaymentKind.PA
              view?.showEmptyState2()
            } else {
              amountDue = response.checkAccountPaymentEligibilityResponse?.paAmountOptionList?.totalAmountOption?.amount
                  ?: ZERO

              // amountDue writes balance, so this floors the value just loaded at zero; the same
              // alias pattern floors pastDueAmount through pendingAmount below.
              if (balance < ZERO) {
                amountDue = ZERO
              }

              pastDueAmount = response.checkAccountPaymentEligibilityResponse?.paAmountOptionList?.pastDueAmountOption?.amount
                  ?: ZERO

              if (pendingAmount < ZERO) {
                pastDueAmount = ZERO
              }
              pastDueOption = response.checkAccountPaymentEligibilityResponse?.paAmountOptionList?.pastDueAmountOption
                  ?: response.checkAccountPaymentEligibilityResponse?.paAmountOptionList?.totalAmountOption

              // paAmountOption reads the option stored just above; upfront counts only when it is
              // marked required.
              minimumRequiredToday = paAmountOption?.takeIf { it.upfrontPayReqInd }?.upfrontAmt
                  ?: ZERO
              // Past due starts the schedule tab on PA, otherwise on FDP.
              fdpKind =
                  if (financialStatus.isPastDue) PaymentKind.PA else PaymentKind.FDP

              val maxInstallments = response.checkAccountPaymentEligibilityResponse?.paEligibilityDetailInfo?.installmentMaxNumber
                  ?: 0
              if (maxInstallments > 0) {
                view?.enableSubmit()
              }

              val _loaded = response.checkAccountPaymentEligibilityResponse?.paAmountOptionList?.paAmountOptionInfo?.size
                  ?: 0

              // More than one amount option shows the amount-type choice; a single option or none
              // shows the other empty state.
              if (_loaded > 1) {
                view?.hideBottomSheet()
                reloadPaymentForm()
              } else {
                view?.showEmptyState2()
              }
            }

            if (minimumRequiredToday < ZERO) {
                minimumRequiredToday = ZERO
            }

            // Example: option amount 300 with upfront 50 gives a PA amount of 250; a negative
            // result is floored at 0.
            paAmount = ((paAmountOption?.amount ?: ZERO) - minimumRequiredToday)

            if (paAmount < ZERO) {
                paAmount = ZERO
            }

            // The schedule choice label depends on the starting kind chosen above.
            val needMoreTimeTitle =
                if (getInitialPaymentType() == PaymentKind.PA) paBillingPage.paNeedMoreTimeLabel
                        ?: "" else paBillingPage.fdpPayLaterLabel ?: ""

            if (aemConfig.disablePaymentArrangements) {
              view?.showCompletion()
            } else {
                view?.showFullDialog(
                    paBillingPage.paPayNowLabel ?: "",
                    "NOW",
                    needMoreTimeTitle,
                    "LATER"
                )
            }

            // The three terms calls pass the FDP terms twice and the PA terms once, each as label
            // plus link text and the link alone.
            view?.showInfoDialog(
                "${paBillingPage.fdpTandCLabel ?: ""} " + (paBillingPage.fdpTandCLink ?: ""),
                paBillingPage.fdpTandCLink ?: ""
            )
            view?.showPair(
                "${paBillingPage.fdpTandCLabel ?: ""} " + (paBillingPage.fdpTandCLink ?: ""),
                paBillingPage.fdpTandCLink ?: ""
            )
            view?.showTitledAlert(
                "${paBillingPage.paTandCLabel ?: ""} " + (paBillingPage.paTandCLink ?: ""),
                paBillingPage.paTandCLink ?: ""
            )
            // These helpers read the fields set above, so they must stay after the assignments.
            refreshDueDate()
            refreshPaymentOptions()

            if (isImpactedCustomer) {
              refreshInstallments()
            } else {
              refreshArrangementHeader()
            }
            val dec = Money.from(balance).toString()
            view?.showHeader(dec)
            view?.showHelpLink(dec)
            paymentMethodList = paymentMethods.paymentMethods
            // The schedule tab opens only when asked and not disabled by config; otherwise the
            // one-time path is selected.
            if (screens && !aemConfig.disablePaymentArrangements) selectPaymentArrangement() else selectMakePayment()
          }
    }.doOnSubscribe {
      view?.finishScreen()
      view?.showProgressDialog("")
    }.doFinally {
      view?.refreshContent()
    }.doOnSuccess {
      view?.showContent()
    }
    // On failure the flow name is reset through the accountId alias and the view gets an analytics
    // error pair.
    addDisposable(disposable.subscribeBy(onError = { error ->
      accountId = "Make A Payment"
      view?.buildAnalyticsPair(error.toErrorMessage(), true)
    }))
  }


    fun loadFuturePaymentDetails(voucherNumber: String) {
        // Edit mode makes buildEligibilityParams return the total-amount date set for this screen.
        isEditMode = true
        val disposable = userInteractor.accountId.flatMap { accountId ->
            Single.zip(getPaBillingPageSingle(), aemConfigInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode()),
                    paymentsInteractor.getPaymentChannelPolicy(), paymentsInteractor.getFuturePayments(accountId),
                    paymentMethodsInteractor.getPaymentMethods(accountId), financialStatusInteractor.getFinancialStatus(accountId, false),
                    getModifyCancelEligibility(accountId,voucherNumber), fetchEligibility(accountId),
                    Function8<PaBillingPage, AEMConfig, PaymentChannelPolicy, List<FuturePayment>, PaymentMethods, FinancialStatus, Pair<PaymentEligibilityResponse, PaymentEligibilityResponse>,PaymentEligibilityResponse, Unit>
                    { pa, aemConfig, pcp,  futurePayments, paymentMethods, financialStatus,(modifyCancelPayment,fdpEligibility),  paymentEligibilityResponse ->
                        billingPage = pa
                        setAemConfig(aemConfig)
                        setMinMaxAmount(pcp.billPayMinMaxAmount)
                        setFuturePayments(futurePayments)
                        setPaymentMethods(paymentMethods)
                        setFinancialStatus(financialStatus)
                        // The modify response becomes createPaymentEligibility; the separate
                        // create response only feeds the amounts below.
                        setPaymentEligibility(modifyCancelPayment)
                        setDisplayedPaymentKind(EditPaymentsPresenter.Companion.PaymentKind.FDP)
                        setSelectedPaymentKind(EditPaymentsPresenter.Companion.PaymentKind.FDP)
                        // Clears the PA eligibility flag, so showPaymentState will not move into
                        // PA from this screen.
                        setLoading(false)
                        setNextDueDate(if (financialStatus.nextDueDate != null) financialStatus.nextDueDate!! else getToday())
                        setDueDate(if (financialStatus.dueDate != null) financialStatus.dueDate!! else getNextDueDate())
                        // amountDue and pastDueAmount write balance and minimumAmount, so each
                        // check floors the value it just stored.
                        amountDue = paymentEligibilityResponse.checkAccountPaymentEligibilityResponse?.paAmountOptionList?.totalAmountOption?.amount ?: BigDecimal.ZERO
                        if(balance<BigDecimal.ZERO) {
                            amountDue = BigDecimal.ZERO
                        }

                        pastDueAmount = paymentEligibilityResponse.checkAccountPaymentEligibilityResponse?.paAmountOptionList?.pastDueAmountOption?.amount ?: BigDecimal.ZERO
                        if(pendingAmount<BigDecimal.ZERO) {
                            pastDueAmount = BigDecimal.ZERO
                        }

                        view?.showCompletion()
                        view?.clearForm()

                        // isEligible reads the modify response; the destructured second element is
                        // the cancel-eligibility response, whose FDP flag picks showNextStep or
                        // dismissDialog.
                        val isEligible= getPaymentEligibility().checkAccountPaymentEligibilityResponse?.fdpEligibilityInfo?.eligibilityInd?:false
                        val isFdpEligible= fdpEligibility.checkAccountPaymentEligibilityResponse?.fdpEligibilityInfo?.eligibilityInd?:false
                        if(isFdpEligible) {
                            view?.showNextStep()
                        }else {
                            view?.dismissDialog()
                        }
                        view?.showPair((pa.fdpTandCLabel?:"")+" "+ (pa.fdpTandCLink?:""),pa.fdpTandCLink ?: "")
                       // The payment is found by confirmation number; if none matches, its amount,
                       // date and method are not shown and the load still succeeds.
                       val futurePayment=futurePayments.find { futurePayment -> futurePayment.confirmationNumber==voucherNumber }
                       futurePayment?.let {
                           view?.showHelpLink(Money.format(futurePayment.amount).toString() )
                           view?.showWarning(dateFormatter().format(futurePayment.date))
                           val matchedMethod = findMatchingPaymentMethod(paymentMethods.paymentMethods, futurePayment)
                           // selectPaymentMethod refetches the methods and applies the match to
                           // the FDP slot, since paymentType was set to FDP above.
                           matchedMethod?.let {它-> selectPaymentMethod(它) }

                       }

                        refreshDueDate()
                        view?.disableSubmit()
                        // When the modify check says not eligible, the inputs are reset.
                        if(!isEligible) {
                            view?.resetInputs()
                        }
                        // Sets the flow name through the accountId alias before the self-service
                        // event, which tracks a page under that name.
                        this.accountId = "Future Dated Payment"
                        trackSelfServiceEvent("ExampleCarrier Future Dated Payment")
                        Unit
                    })
        }
                .doOnSubscribe { view?.finishScreen(); view?.showProgressDialog("") }
                .doFinally { view?.refreshContent() }
                .subscribe({ view?.showContent() },
                        { accountId = "Future Dated Payment"; view?.buildAnalyticsPair(ErrorMapper.mapError(it),true)})
        addDisposable(disposable)
    }




    /**
     * More aliases: amountDue works on balance and pastDueAmount on minimumAmount.
     */
    private val paymentMethodsList: PaymentMethodsList get() = paymentMethodsManager
    private var amountDue: BigDecimal get() = balance; set(value) { balance = value }
    private var pastDueAmount: BigDecimal get() = minimumAmount; set(value) { minimumAmount = value }

    // Loads the arrangement that holds the given voucher and fills the screen with its installments.
    fun loadPaymentArrangement(voucherNumber: String) {
        // Edit mode makes buildEligibilityParams return the total-amount date set for this screen.
        isEditMode = true
        val disposable = userInteractor.accountId
                .flatMap {
                    Single.zip(getPaBillingPageSingle(),
                            aemConfigInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode()),
                            paymentsInteractor.getPaymentChannelPolicy(),
                            paymentsInteractor.getFuturePayments(it),
                            paymentMethodsInteractor.getPaymentMethods(it),
                            financialStatusInteractor.getFinancialStatus(it, false),
                            getModifyCancelEligibility(it, voucherNumber),
                            Function7<PaBillingPage, AEMConfig, PaymentChannelPolicy, List<FuturePayment>, PaymentMethods,
                                    FinancialStatus, Pair<PaymentEligibilityResponse, PaymentEligibilityResponse>, Unit> { paBillingPage, aemConfig, paymentChannelPolicy, paymentDetailsArrangement, paymentMethods, financialStatus, pairEnilgibility ->
                                this.paBillingPage = paBillingPage
                                this.aemConfig = aemConfig
                                this.minMaxAmount = paymentChannelPolicy.billPayMinMaxAmount
                                this.futurePayments = paymentDetailsArrangement
                                this.paymentMethods = paymentMethods
                                this.financialStatus = financialStatus
                                // Stores the modify response; the cancel response in the pair's
                                // second element only drives the cancel button below.
                                this.privatePaymentEligibilityResponse = pairEnilgibility.first
                                this.paymentType = PaymentKind.PA
                                // Sets fdpKind to PA; paymentType was set to PA just before.
                                selectPaymentKind(PaymentKind.PA)
                                this.nextDueDate = if (financialStatus.nextDueDate != null) financialStatus.nextDueDate!! else today
                                this.dueDate = if (financialStatus.dueDate != null) financialStatus.dueDate!! else nextDueDate
                                this.extendedPaymentArrangement = getPaymentEligibility().checkAccountPaymentEligibilityResponse?.isExtendedPA == true
                                view?.showContent()
                                view?.hideNoInternet()
                                // The second eligibility response decides whether the arrangement
                                // can be cancelled, which enables or disables the cancel button.
                                if (pairEnilgibility.second.checkAccountPaymentEligibilityResponse?.paEligibilityInfo?.eligibilityInd == true) view?.enablePaCancelButton() else view?.disablePaCancelButton()
                                // Confirm stays enabled only if the modify check allows it and no
                                // later branch clears this flag.
                                var porAction = getPaymentEligibility().checkAccountPaymentEligibilityResponse?.paEligibilityInfo?.eligibilityInd == true
                                view?.showTitledAlert("${paBillingPage.paTandCLabel ?: ""} ${paBillingPage.paTandCLink ?: ""}", paBillingPage.paTandCLink ?: "")
                                for (payment in paymentDetailsArrangement) {
                                    if (payment.confirmationNumber == voucherNumber) {
                                        val arrSeq = payment.paSeqNumber
                                        // The arrangement is every ARRANGEMENT-type payment
                                        // sharing the voucher's paSeqNumber, sorted by date.
                                        val filterPayment: List<FuturePayment> = paymentDetailsArrangement.filter { it.paymentType == FuturePayment.PaymentType.ARRANGEMENT && it.paSeqNumber == arrSeq }
                                        val filterPaymentSorted: List<FuturePayment> = filterPayment.sortedBy { it.date }

                                        // Impacted customers see a read-only list of the
                                        // arrangement's payments with zero past-due and upfront,
                                        // and confirm is disabled.
                                        if (impactedCustomer) {
                                            pastDueAmount = BigDecimal.ZERO
                                            val balancePaAmountOption = getPaymentEligibility().checkAccountPaymentEligibilityResponse?.paAmountOptionList?.totalAmountOption
                                            amountDue = balancePaAmountOption?.amount ?: BigDecimal.ZERO
                                            if (amountDue < BigDecimal.ZERO) {
                                                amountDue = BigDecimal.ZERO
                                            }
                                            minimumRequiredToday = BigDecimal.ZERO
                                            val items = filterPaymentSorted.mapIndexed { index, item ->
                                                AmountDateItem(
                                                        "${strings.getString(R.string.edit_payment_amount)} #${index + 1}",
                                                        item.amount,
                                                        strings.getString(R.string.edit_payment_date),
                                                        item.date)
                                            }

                                            this.accountId = getSummaryText()
                                            this.view?.setTitle(strings.getString(R.string.edit_payment_payment_arrangement))
                                            this.view?.showItems(items)
                                            this.view?.showEmptyState()
                                            porAction = false
                                        } else {
                                            val balancePaAmountOption = getPaymentEligibility().checkAccountPaymentEligibilityResponse?.paAmountOptionList?.totalAmountOption
                                            amountDue = balancePaAmountOption?.amount ?: BigDecimal.ZERO
                                            if (amountDue < BigDecimal.ZERO) {
                                                amountDue = BigDecimal.ZERO
                                            }
                                            // Pending amounts are option amount minus its upfront,
                                            // each upfront floored at zero; example total 300 with
                                            // upfront 50 gives 250.
                                            val upfrontPaAmount = balancePaAmountOption?.upfrontAmt ?: BigDecimal.ZERO
                                            val sanitizedBalancePaAmount = if (upfrontPaAmount < BigDecimal.ZERO) BigDecimal.ZERO else upfrontPaAmount
                                            val pendingPaAmount = amountDue - sanitizedBalancePaAmount
                                            val pastDueOption = getPaymentEligibility().checkAccountPaymentEligibilityResponse?.paAmountOptionList?.pastDueAmountOption
                                            this.pastDueAmount = pastDueOption?.amount ?: BigDecimal.ZERO
                                            if (pastDueAmount < BigDecimal.ZERO) {
                                                this.pastDueAmount = BigDecimal.ZERO
                                            }
                                            val pastDueUpfrontPaAmount = pastDueOption?.upfrontAmt ?: BigDecimal.ZERO
                                            val sanitizedPastDueUpfrontPaAmount = if (pastDueUpfrontPaAmount < BigDecimal.ZERO) BigDecimal.ZERO else pastDueUpfrontPaAmount
                                            val pendingPastDueAmount = pastDueAmount - sanitizedPastDueUpfrontPaAmount
                                            // The next installment is the first other payment in
                                            // date order with the same sequence number; a null
                                            // sequence number means no second installment.
                                            var nextArrangementPaymentWithArrSeq = if (arrSeq != null) filterPaymentSorted.firstOrNull { it.paSeqNumber == arrSeq && voucherNumber != it.confirmationNumber } else null
                                            var currentArrangementPayment: BigDecimal? = payment.amount
                                            var currentArrangementPayDate: LocalDate? = payment.date
                                            var nextArrangementPayMinAmount: BigDecimal? = nextArrangementPaymentWithArrSeq?.amount
                                            var nextArrangementPayMinDate: LocalDate? = nextArrangementPaymentWithArrSeq?.date
                                            val totalPaymentAmount: BigDecimal = filterPayment.fold(BigDecimal.ZERO) { sum, item -> sum + item.amount }
                                            // With more than two payments, the total is re-split
                                            // into two halves for display; e.g. 100.01 gives 50.01
                                            // and 50.00.
                                            if (filterPayment.size > 2) {
                                                val amounts = calculateSplitAmounts(totalPaymentAmount)
                                                currentArrangementPayment = amounts.first
                                                nextArrangementPayMinAmount = amounts.second
                                            }
                                            if ((getPaymentEligibility().checkAccountPaymentEligibilityResponse?.paAmountOptionList?.paAmountOptionInfo?.size ?: 0) > 1) {
                                                this.view?.showAmountOptions()
                                                // Kotlin == calls BigDecimal.equals, which also
                                                // compares scale, so a match needs the same scale on
                                                // both sides. A match picks the total or past-due
                                                // option and its upfront; no match falls back to the
                                                // past-due option and disables confirm.
                                                if (totalPaymentAmount == pendingPaAmount) {
                                                    this.selectedPAAmountOption = getPaymentEligibility().checkAccountPaymentEligibilityResponse?.paAmountOptionList?.totalAmountOption
                                                    this.minimumRequiredToday = sanitizedBalancePaAmount
                                                    this.paAmount = pendingPaAmount
                                                } else if (totalPaymentAmount == pendingPastDueAmount) {
                                                    this.selectedPAAmountOption = getPaymentEligibility().checkAccountPaymentEligibilityResponse?.paAmountOptionList?.pastDueAmountOption
                                                    this.minimumRequiredToday = sanitizedPastDueUpfrontPaAmount
                                                    this.paAmount = pendingPastDueAmount
                                                } else {
                                                    this.view?.showEmptyState()
                                                    this.selectedPAAmountOption = getPaymentEligibility().checkAccountPaymentEligibilityResponse?.paAmountOptionList?.pastDueAmountOption ?: (getPaymentEligibility().checkAccountPaymentEligibilityResponse?.paAmountOptionList)?.totalAmountOption
                                                    this.minimumRequiredToday = if ((selectedPAAmountOption?.upfrontPayReqInd == true)) selectedPAAmountOption?.upfrontAmt ?: BigDecimal.ZERO else BigDecimal.ZERO
                                                    if (minimumRequiredToday < BigDecimal.ZERO) this.minimumRequiredToday = BigDecimal.ZERO
                                                    this.paAmount = (selectedPAAmountOption?.amount
                                                            ?: BigDecimal.ZERO) - minimumRequiredToday
                                                    if (this.paAmount < BigDecimal.ZERO) {
                                                        this.paAmount = BigDecimal.ZERO
                                                    }
                                                    porAction = false
                                                }
                                                refreshAmountOptions()
                                            } else {
                                                // With one option or none, the past-due option is
                                                // preferred; if the resulting PA amount differs from
                                                // the arrangement total, confirm is disabled.
                                                this.view?.showEmptyState()
                                                this.selectedPAAmountOption = getPaymentEligibility().checkAccountPaymentEligibilityResponse?.paAmountOptionList?.pastDueAmountOption ?: (getPaymentEligibility().checkAccountPaymentEligibilityResponse?.paAmountOptionList)?.totalAmountOption
                                                this.minimumRequiredToday = if ((selectedPAAmountOption?.upfrontPayReqInd == true)) selectedPAAmountOption?.upfrontAmt ?: BigDecimal.ZERO else BigDecimal.ZERO
                                                if (minimumRequiredToday < BigDecimal.ZERO) this.minimumRequiredToday = BigDecimal.ZERO
                                                this.paAmount = (selectedPAAmountOption?.amount
                                                        ?: BigDecimal.ZERO) - minimumRequiredToday
                                                if (this.paAmount < BigDecimal.ZERO) {
                                                    this.paAmount = BigDecimal.ZERO
                                                }
                                                if (paAmount != totalPaymentAmount) {
                                                    porAction = false
                                                }
                                            }

                                            // Both amount and date must exist for two
                                            // installments; twoArrangements is set before
                                            // getSummaryText so the title uses the two-arrangement
                                            // name.
                                            if (nextArrangementPayMinDate != null && nextArrangementPayMinAmount != null) {
                                                twoArrangements = true
                                                accountId = getSummaryText()
                                                this.view?.showSecondInstallment()
                                                this.view?.setTwoInstallments(true)
                                                this.view?.setTitle(strings.getString(R.string.edit_payment_payment_arrangements))
                                                // Installments are shown in date order: the earlier
                                                // of the voucher's payment and its sibling goes
                                                // first.
                                                if (nextArrangementPayMinDate.isBefore(currentArrangementPayDate)) {
                                                    view?.setFirstInstallmentAmount(nextArrangementPayMinAmount)
                                                    view?.setFirstInstallmentDate(dateFormatter.format(nextArrangementPayMinDate))
                                                    view?.setSecondInstallmentAmount(currentArrangementPayment)
                                                    view?.setSecondInstallmentDate(dateFormatter.format(currentArrangementPayDate))
                                                } else {
                                                    view?.setFirstInstallmentAmount(currentArrangementPayment)
                                                    view?.setFirstInstallmentDate(dateFormatter.format(currentArrangementPayDate))
                                                    view?.setSecondInstallmentAmount(nextArrangementPayMinAmount)
                                                    view?.setSecondInstallmentDate(dateFormatter.format(nextArrangementPayMinDate))
                                                }
                                            } else {
                                                twoArrangements = false
                                                accountId = getSummaryText()
                                                this.view?.setTitle(strings.getString(R.string.edit_payment_payment_arrangement))
                                                this.view?.setFirstInstallmentAmount(currentArrangementPayment)
                                                this.view?.setFirstInstallmentDate(dateFormatter.format(currentArrangementPayDate))
                                            }

                                            val maxNumberOfInstallments = getPaymentEligibility().checkAccountPaymentEligibilityResponse?.paEligibilityDetailInfo?.installmentMaxNumber ?: 0
                                            if (maxNumberOfInstallments > 0) this.view?.showInstallmentLimit()
                                        }
                                        // The method is found by id, then by type, brand and
                                        // number; when none matches, the PA slot keeps its
                                        // previous method.
                                        val paymentMethod = findMatchingPaymentMethod(paymentMethods.paymentMethods, payment)
                                        if (paymentMethod != null) {
                                            this.paMethod = paymentMethod
                                        }
                                        this.view?.setPaymentMethodName(paMethod?.nickname ?: strings.getString(R.string.add_payment_method))
                                        refreshDueMessage()
                                        refreshDueDate()
                                        view?.showEditControls(true, impactedCustomer)
                                        if (!porAction) {
                                            this.view?.disableConfirm()
                                        }
                                        trackSelfServiceEvent(this.getPaymentKind())
                                        // Returns Unit from the zip function once the voucher's
                                        // payment is handled.
                                        return@Function7
                                    }
                                }
                                // No payment matched the voucher, so the Single fails and the
                                // error handler sets the flow name and reports it.
                                throw NoSuchElementException("Collection contains no element matching the predicate.")
                            })
                }.doOnSubscribe {
                    view?.showProgress()
                    this.view?.showProgressDialog("")
                }.doFinally {
                    this.view?.refreshContent()
                }.subscribe({
                    view?.hideSubmitSpinner()
                }) { t: Throwable ->
                    this.accountId = "Payment Arrangement"
                    // The failure goes to the view as an analytics error pair.
                    this.view?.buildAnalyticsPair(t.toErrorMessage(), true)
                }
        this.addDisposable(disposable)
    }


    /**
     * Contract the presenter drives; every call goes through the nullable view, so calls are
     * skipped while no view is attached.
     */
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
        override fun showEmptyState()
        fun showProgress()
        fun showAmountError(message: String)
        fun setTitle(title: String)
        fun hideBottomSheet()
        fun showLabel(text: String)
        fun showNoInternet()
        fun showDatePicker()
        override fun hideLoading()
        fun showNote(message: String)
        fun showConfirmDialog(title: String, message: String, negativeText: String, positiveText: String, action: () -> Unit)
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
        override fun setLoading(loading: Boolean)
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
        override fun hideKeyboard()
        override fun showMessage(message: String)
        fun resetInputs()
        fun showPair(primary: String, secondary: String)
        fun getSelectedDate(): LocalDate?
        fun showItemsLoaded()
        fun showLoading()
        fun showPaymentConfirmation(data: PaymentConfirmationDataList, title: String, detail: String, doneText: String)
        fun showItems(methods: List<ListItem>)

        // Called by the presenter under these names as well
        fun hideSubmitSpinner()
        fun showLabel()
        fun showInstallmentText(date: String)
        fun showFdpExpiryDate(date: String)
        fun hidePaExpiryError()
        fun setStatus(label: String)
        fun setFieldEnabled(amount: String, title: String?, description: String, linkText: String?)
        fun showEmptyDownPayment()
        fun setCheckbox(amount: String, isPastDue: Boolean)
        fun onPaymentCancelled(isPa: Boolean)
        fun showPaymentDetail(data: PaymentConfirmationDataList, title: String, detail: String, doneText: String)
        fun showReviewDialog(title: String, terms: String, items: List<*>, action: ClickAction)
        fun showConfirmation(title: String, terms: String, items: List<ListItem>, action: ClickAction)
        fun showDownPayment(amount: BigDecimal)
        fun showImpactDialog(title: String?, detail: String?, confirmText: String?, cancelText: String?, onConfirm: () -> Unit)
        fun showEmptyState2()
        fun showAmountOptions()
        fun hideNoInternet()
        fun showInstallmentLimit()
        fun setTwoInstallments(two: Boolean)
        fun setFirstInstallmentAmount(amount: BigDecimal?)
        fun setFirstInstallmentDate(date: String)
        fun setSecondInstallmentAmount(amount: BigDecimal?)
        fun setSecondInstallmentDate(date: String)
        fun setPaymentMethodName(name: String)
        fun showEditControls(introShown: Boolean, checkPayments: Boolean)
        fun disableConfirm()

        // The schedule-payment screen's own names
        fun showPaExpirationDate(date: String)
        fun showPaFeatures(header: String, features: List<PaymentArrangementFeatureItem>, doneButtonText: String)
        fun showUpfrontPayment(amount: String, title: String, description: String, linkText: String)
        fun showOneTimeLegal()
        fun setPaDisclaimer(disclaimerText: String, disclaimerLinkText: String)
        fun hideFdpExpirationDate()
        fun showCancelSuccess(isPa: Boolean)
        fun clearOneTimeExpirationError()
        fun showFdpExpirationDate(date: String)
        fun disableFdpCancelButton()
        fun hideOneTimeLegal()
        fun disablePaCancelButton()
        fun hideFdpPoof()
        fun clearFdpExpirationError()
        fun showTabs(oneTimeTabText: String, oneTimeTabTag: String, fdppaTabText: String, fdppaTabTag: String)
        fun setPaMethodName(name: String)
        fun hideOneTimePoof()
        fun enablePaCancelButton()
        fun setInstallmentDate2(dateText: String)
        fun setPaTitle(title: String)
        fun showFdpCancelButton()
        fun showOneTimeExpirationDate(date: String)
        fun showFdpPoof()
        fun showSplitPaymentSwitch()
        fun showFutureDatedPayment()
        fun showOneTimeExpirationError(message: String)
        fun showAlert(title: String, message: String, negativeButtonText: String, positiveButtonText: String, positiveAction: () -> Unit)
        fun hideSecondInstallment()
        fun setAmountDueSubheader(subheaderText: String, hasWarning: Boolean)
        fun setFutureDate(dateText: String)
        fun hideAmountTypeSelector()
        fun showProgress(message: String)
        fun showOneTimePoof()
        fun clearPaExpirationError()
        fun hideProgress()
        fun hideUpfrontPayment()
        fun showSecondInstallment()
        fun hideContent()
        fun showAuthorization(title: String, termsText: String, lineItems: List<ListItem>, authorizeAction: ClickAction)
        fun setFdpMethodName(name: String)
        fun disableFdpForm()
        fun setOneTimeAmount(amount: String)
        fun hidePaExpirationDate()
        fun setInstallmentAmount1(amountDue: BigDecimal)
        fun showPaIntro(header: String, description: String, features: List<PaymentArrangementFeatureItem>, doneButtonText: String)
        fun showFdpExpirationError(message: String)
        fun showOneTimePayment()
        fun setOneTimeMethodName(name: String)
        fun setFdpAmount(amount: String)
        fun setFdpDisclaimer(disclaimerText: String, disclaimerLinkText: String)
        fun setAmountDue(amount: String, isPastDue: Boolean)
        fun showPaCancelButton()
        fun onPaPaymentMethodSelected(pm: PaymentMethod)
        fun setSplitPaymentChecked(checked: Boolean)
        fun showFdpWarning(messageResId: Int, amount: BigDecimal, date: LocalDate, newExpDate: String, voucherNumber: String)
        fun showPaExpirationError(message: String)
        fun setInstallmentAmount1Label(amount1Label: String)
        fun showConfirmationDialog(title: String, message: String, positiveButton: String, negativeButton: String, positiveAction: () -> Unit)
        fun onPaymentMethodSelected(pm: PaymentMethod)
        fun hidePaPoof()
        fun showPaPoof()
        fun hideTabs()
        fun setAmountType(typeValue: String)
        fun showTabError(title: String, message: String)
        fun setInstallmentAmount2(amountDue: BigDecimal)
        fun disablePaForm()
        fun showPaymentArrangement(introShown: Boolean, checkPayments: Boolean)
        fun showAmountTypeSelector()
        fun setInstallmentDate1(dateText: String)
        fun enableFdpCancelButton()
        override fun showLoading(message: String)
        fun setOneTimeDisclaimer(disclaimerText: String, disclaimerLinkText: String)
        fun firstInstallmentDate(): LocalDate?
        fun hideOneTimeExpirationDate()
        fun resetInstallmentDate1()
        fun openPaymentConfirmation(confirmationData: PaymentConfirmationDataList, analyticsPageName: String, analyticsPaymentType: String, analyticsSelfServiceType: String)
        fun showExtendedInstallments(items: List<ListItem>)
    }

    /**
     * Further aliases: isFDPEligible, minimumPayment, minimumAmountDue and confirmationMessage
     * work on fdpEligible, minimumAmount, amount and confirmationPrefix.
     */
    private var isFDPEligible: Boolean get() = fdpEligible; set(value) { fdpEligible = value }
    private var minimumPayment: BigDecimal get() = minimumAmount; set(value) { minimumAmount = value }
    private var minimumAmountDue: BigDecimal get() = amount; set(value) { amount = value }
    private var maxAmount: BigDecimal = BigDecimal.ZERO
    private var confirmationMessage: String get() = confirmationPrefix; set(value) { confirmationPrefix = value }

    // A card payment is only valid if the card has not expired before the month of the given date.
    fun isPaymentMethodValid(date: LocalDate): Boolean {
        // The FDP kind checks fdpMethod and every other kind checks paMethod. Bank methods and no
        // method pass; a card passes only when its expiry month is not before the date's month,
        // and a card with no expiry fails.
        val method = if (paymentType == PaymentKind.FDP) fdpMethod else paMethod
        if (method != null) {
            if (method.type != PaymentMethod.TypeEnum.CREDIT_CARD && method.type != PaymentMethod.TypeEnum.DEBIT_CARD) {
                return true
            }
            val expDate = method.expDate
            if (expDate != null) {
                // Example: a card expiring in month M passes for any date in M and fails for a
                // date in M+1.
                return !EXPIRY_FORMATTER.parse(expDate, YearMonth.FROM).isBefore(date.toYearMonth())
            }
            return false
        }
        return true
    }

    fun areInstallmentsValid(installments: List<Pair<BigDecimal, LocalDate?>>): Boolean {
        // Each installment needs at least the minimum amount and a date, and together they must
        // equal amount; submitArrangement and submitPaModification rely on the non-null dates.
        return installments.all { it.first >= getMinAmount() && it.second != null } && allocationsMatchTotal(installments)
    }

    fun isAmountInRange(amount: BigDecimal): Boolean {
        // The upper bound is getClampedAmount, so with balance 120, lower 5 and upper 500, 130 is
        // rejected and 120 accepted.
        return balance >= BigDecimal.ZERO && amount >= getMinAmount() && amount <= getClampedAmount()
    }

    /**
     * Resets the view to the single-arrangement state and clears the two-installment flag.
     */
    fun refreshScreen() {
        view?.setMinimumAmount(minimumAmountDue)
        view?.setTitle(resourceStringManager.getString(R.string.edit_payment_payment_arrangement))
        view?.setAmountLabel(resourceStringManager.getString(R.string.edit_payment_amount))
        view?.hideDatePicker()
        amountLoaded = false
        if (!financialStatus.isPastDue) {
            val endDate = buildPaEligibilityParams().endDate
            val paymentDate = view?.getSelectedDate()
            // When not past due and the selected date is within the FDP range, the screen switches
            // to the FDP split view and returns before the flow name is updated.
            if (paymentDate != null && endDate != null && paymentDate <= endDate) {
                applyPaDate(paymentDate)
                return
            }
        }
        // Reached when past due or the date is outside the range; the name uses the now-cleared
        // split flag.
        confirmationMessage = buildConfirmationPrefix()
    }

    fun showImpactSheet() {
        // Builds the learn-more sheet items from the content page, prefixing each image path with
        // the environment's base content URL; impacted customers get the impact items and titles.
        val items = ArrayList<PaymentArrangementFeatureItem>()
        val title: String
        val description: String
        val segmentLabel: String
        if (isImpactedCustomer) {
            fdpPaContent.paImpactBottomSheetItems.forEach { f ->
                items.add(PaymentArrangementFeatureItem("${environmentsInteractor.getEnvironment().baseAEMUrl}/${f.image ?: ""}", f.title ?: "", f.description ?: ""))
            }
            title = fdpPaContent.paImpactBottomSheetTitleLabel ?: ""
            description = fdpPaContent.paImpactBottomSheetDescriptionLabel ?: ""
            segmentLabel = "Payment Arrangement for Impacted Customer - Information"
        } else {
            fdpPaContent.needMoreTimeBottomSheetItems.forEach { f ->
                items.add(PaymentArrangementFeatureItem("${environmentsInteractor.getEnvironment().baseAEMUrl}/${f.image ?: ""}", f.title ?: "", f.description ?: ""))
            }
            title = fdpPaContent.paNeedMoreTimeBottomSheetTitle ?: ""
            description = fdpPaContent.paNeedMoreTimeBottomSheetDescription ?: ""
            segmentLabel = "Payment Arrangement - Information"
        }
        view?.showImpactSheetView(title, description, items, resourceStringManager.getString(R.string.done))
        trackPage(segmentLabel)
    }

    fun showMinimumAmountSheet() {
        // Same pattern as showImpactSheet for the upfront-payment explanation.
        val items = ArrayList<PaymentArrangementFeatureItem>()
        val title: String
        val segmentLabel: String
        if (isImpactedCustomer) {
            fdpPaContent.paImpactDownPaymentBottomSheetItems.forEach { f ->
                items.add(PaymentArrangementFeatureItem("${environmentsInteractor.getEnvironment().baseAEMUrl}/${f.image ?: ""}", f.title ?: "", f.description ?: ""))
            }
            title = fdpPaContent.paImpactLearnMoreBottomSheetTitleLabel ?: ""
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
        // Only an amount equal to the balance and at least the past-due amount reaches
        // confirmPayment. Example: balance 120, past due 40: 120 confirms, 130 gets the overpay
        // error, 100 gets the underpay error.
        if (amount >= minimumPayment && amount >= balance) {
            if (amount <= balance) {
                confirmPayment(amount, date, newExpDate, voucherNumber)
                return
            }
            view?.showValidationError(R.string.edit_payment_error_overpay, amount, date, newExpDate, voucherNumber)
        } else {
            view?.showValidationError(R.string.edit_payment_error_underpay, amount, date, newExpDate, voucherNumber)
        }
    }


    // The names the parts of this presenter, its helpers and the schedule-payment screen use for
    // the members above.
    private var billingPage: PaBillingPage get() = fdpPaContent; set(value) { fdpPaContent = value }
    private var paBillingPage: PaBillingPage get() = fdpPaContent; set(value) { fdpPaContent = value }
    private var aemConfig1: AEMConfig? get() = aemConfig; set(value) { aemConfig = value }
    private var paFinancialStatus: FinancialStatus get() = financialStatus; set(value) { financialStatus = value }
    private var paymentEligibilityResponse: PaymentEligibilityResponse get() = createPaymentEligibility; set(value) { createPaymentEligibility = value }
    private var privatePaymentEligibilityResponse: PaymentEligibilityResponse get() = createPaymentEligibility; set(value) { createPaymentEligibility = value }
    private var fdpLoaded: Boolean get() = fdpEligible; set(value) { fdpEligible = value }
    private var paLoading: Boolean get() = isSubmitting; set(value) { isSubmitting = value }
    private var tokenKey: String? get() = paIneligibilityCode; set(value) { paIneligibilityCode = value }
    private var extendedPaymentArrangement: Boolean get() = impactedCustomer; set(value) { impactedCustomer = value }
    /**
     * Read-only alias of pastDueAmount, which itself works on minimumAmount.
     */
    private val pendingAmount: BigDecimal get() = pastDueAmount
    @get:JvmName("pastDueOptionValue") @set:JvmName("pastDueOptionValue")
    private var pastDueOption: PAAmountOptionInfo? get() = amountOption; set(value) { amountOption = value }
    @get:JvmName("paAmountOptionValue")
    private val paAmountOption: PAAmountOptionInfo? get() = amountOption
    private var selectedPAAmountOption: PAAmountOptionInfo? get() = amountOption; set(value) { amountOption = value }
    private var paAmount: BigDecimal get() = amount; set(value) { amount = value }
    private var paymentMethodList: List<PaymentMethod> = emptyList()
    /**
     * Writes go to confirmationPrefix; lambdas that name their parameter accountId shadow this
     * property.
     */
    private var accountId: String get() = confirmationPrefix; set(value) { confirmationPrefix = value }
    private val strings get() = resourceStringManager
    private var twoArrangements: Boolean get() = amountLoaded; set(value) { amountLoaded = value }
    /**
     * The earliest selectable payment date, fixed when the presenter was built.
     */
    private val earliestPaymentDate: LocalDate get() = tomorrow
    val editPaymentsView: EditPaymentsView? get() = view

    private fun getPaBillingPageSingle() = loadPaBillingPage()
    private fun getPaymentEligibility() = createPaymentEligibility
    private fun setPaymentEligibility(response: PaymentEligibilityResponse) { createPaymentEligibility = response }
    private fun setAemConfig(config: AEMConfig) { aemConfig = config }
    private fun setMinMaxAmount(value: MinMaxAmount) { minMaxAmount = value }
    private fun setFuturePayments(payments: List<FuturePayment>) { futurePayments = payments }
    private fun setPaymentMethods(methods: PaymentMethods) { paymentMethods = methods }
    private fun setFinancialStatus(status: FinancialStatus) { financialStatus = status }
    private fun setDisplayedPaymentKind(kind: PaymentKind) { fdpKind = kind }
    private fun setSelectedPaymentKind(kind: PaymentKind) { paymentType = kind }
    private fun selectPaymentKind(kind: PaymentKind) { fdpKind = kind }
    private fun setLoading(paEligible: Boolean) { isSubmitting = paEligible }
    private fun setNextDueDate(date: LocalDate) { nextDueDate = date }
    private fun getNextDueDate() = nextDueDate
    private fun setDueDate(date: LocalDate) { dueDate = date }
    /**
     * Three names route to arrangementTitle and three more below to arrangementTrackingName.
     */
    private fun getSummaryText() = arrangementTitle()
    private fun getPaymentKind() = arrangementTrackingName()
    private fun paFlowName() = arrangementTitle()
    private fun paStateName() = arrangementTrackingName()
    private fun buildConfirmationPrefix() = arrangementTitle()
    private fun trackState(name: String) = trackSelfServiceEvent(name)
    private fun calculateSplitAmounts(total: BigDecimal) = splitDownPayment(total)
    private fun findMatchingPaymentMethod(methods: List<PaymentMethod>, payment: FuturePayment) = findPaymentMethodFor(methods, payment)
    private fun getModifyCancelEligibility(accountId: String, voucherNumber: String) = requestModifyCancelEligibility(accountId, voucherNumber)
    private fun fetchEligibility(accountId: String) = requestCreateEligibility(accountId)
    private fun refreshAmountOptions() = updateAmountTypeLabel()
    private fun reloadPaymentForm() = updateAmountTypeLabel()
    private fun refreshDueMessage() = updateDownPaymentLabels()
    private fun updateFlags() = updateDownPaymentLabels()
    private fun refreshDueDate() = updateDueDateLabels()
    private fun refreshPaymentOptions() = initPaymentMethods(paymentMethods.paymentMethods)
    private fun refreshInstallments() = loadInstallments()
    private fun refreshArrangementHeader() = showInitialState()
    private fun selectPaymentArrangement() = showPaymentState(false)
    private fun showPaymentState() = showPaymentState(false)
    /**
     * Both the due-date and PA-date handlers switch to the FDP split view.
     */
    private fun applyDueDate(date: LocalDate) = showFdpSplitDate(date)
    private fun applyPaDate(date: LocalDate) = showFdpSplitDate(date)
    private fun applySelectedPaymentMethod(method: PaymentMethod) = showPaymentMethod(method)
    private fun setPaymentMethod(method: PaymentMethod) = showPaymentMethod(method)
    private fun onAddPaymentMethodClicked() = openAddPaymentMethod()
    private fun submitPaymentSchedule(installments: List<Pair<BigDecimal, LocalDate?>>, newExpDate: String, voucherNumber: String) = dispatchArrangement(installments, newExpDate, voucherNumber)
    private fun submitPayment(amount: BigDecimal, date: LocalDate, newExpDate: String, voucherNumber: String) = dispatchPaymentSubmission(amount, date, newExpDate, voucherNumber)
    /**
     * showStatus cancels a PA and showMessage cancels an FDP, as wired from showCancelDialog.
     */
    private fun showStatus(voucherNumber: String) = cancelPaymentArrangement(voucherNumber)
    private fun showMessage(voucherNumber: String) = cancelFutureDatedPayment(voucherNumber)
    private fun getOneTimeMethod() = oneTimeMethod
    private fun getFdpMethod() = fdpMethod
    private fun getPaMethod() = paMethod
    private fun PaymentMethod.TypeEnum.toFdpMethod() = toFdpPaymentMethod()
    private fun PaymentMethod.CreditCardType?.toFdpSubMethod() = getFdpSubMethod(this)
    fun getMethodDisplayName(method: PaymentMethod) = getMethodTypeLabel(method)
    fun getStatusLabel(isPaChange: Boolean = false) = getConfirmationTitle(isPaChange)
    fun getDescriptionText() = arrangementTrackingName()
    fun getFdpBalance() = upfrontAmount
    fun getFutureDatedPaymentInteractor() = futureDatedPaymentInteractor
    fun getPaymentArrangementInteractor() = paymentArrangementInteractor
    /**
     * Public entry to the upfront post, for the confirmer classes that need it.
     */
    fun requestPaymentConfirmation(accountId: String, method: PaymentMethod, useAnotherCard: String) = postUpfrontPayment(accountId, method, useAnotherCard)

    /**
     * Public entry points the view calls, each forwarding to one method above.
     */
    fun load(forcePa: Boolean) = refreshPaymentData(forcePa)
    fun loadFdpVoucher(voucherNumber: String) = loadFuturePaymentDetails(voucherNumber)
    fun loadPaVoucher(voucherNumber: String) = loadPaymentArrangement(voucherNumber)
    fun paymentKind() = paymentType
    fun onOneTimeTabSelected() = selectMakePayment()
    fun onScheduleTabSelected() = selectPaymentArrangement()
    fun onFutureDateSelected(date: LocalDate) = selectPaDate(date)
    fun onInstallmentDateSelected(date: LocalDate) = applyPastDueDate(date)
    fun onInstallmentDatesChanged(date: LocalDate, split: Boolean, otherDate: LocalDate?) = checkDueDateChange(date, split, otherDate)
    /**
     * A newly added method goes through the refetching selectPaymentMethod so the stored list
     * includes it.
     */
    fun onOneTimePaymentMethodAdded(method: PaymentMethod) = selectPaymentMethod(method)
    fun fdpValidPaymentDates() = buildPaEligibilityParams()
    fun paValidPaymentDates() = buildEligibilityParams()
    fun paymentDueDate(): LocalDate? = dueDate
    fun paymentNextDueDate(): LocalDate? = nextDueDate
    fun analyticsPageName() = getSelectDatePageName()
    fun onLearnMoreClicked() = showImpactSheet()
    fun onUpfrontLinkClicked() = showMinimumAmountSheet()
    fun cancelScheduledPayment(voucherNumber: String, isPa: Boolean) = showCancelDialog(voucherNumber, isPa)
    fun paAmountOptionInfo() = amountOption
    fun onPastDueAmountSelected(date: LocalDate?) = applyNextDueDate(date)
    fun onTotalAmountSelected() = resetToTotalAmount()
    fun paymentMethodItems() = loadPaymentMethods()
    fun fdpPaymentMethod() = fdpMethod
    fun paPaymentMethod() = paMethod
    /**
     * Turning the split on halves the amount; turning it off restores the single-arrangement
     * state.
     */
    fun onSplitPaymentEnabled() = setupEditView()
    fun onSplitPaymentDisabled() = refreshScreen()
    fun onPoofAnswered(isPoof: Boolean) = setPoofType(isPoof)
    fun paTotalAmount() = amount
    fun isAmountValid(value: BigDecimal) = isAmountInRange(value)
    fun minimumAmount() = getMinAmount()
    fun maximumAmount() = getClampedAmount()
    fun isPaymentMethodValidFor(date: LocalDate) = isPaymentMethodValid(date)
    /**
     * This four-argument overload validates against the balance before review; the private
     * three-argument submitOneTimePayment above posts the payment.
     */
    fun submitOneTimePayment(amount: BigDecimal, date: LocalDate, newExpDate: String, voucherNumber: String) = validateAndSubmit(amount, date, newExpDate, voucherNumber)
    /**
     * FDP submissions skip validateAndSubmit and go straight to the review dialog.
     */
    fun submitFutureDatedPayment(amount: BigDecimal, date: LocalDate, newExpDate: String, voucherNumber: String) = confirmPayment(amount, date, newExpDate, voucherNumber)
    /**
     * PA submissions open the installment review; sending happens only from its action.
     */
    fun submitPaymentArrangement(installments: List<Pair<BigDecimal, LocalDate?>>, newExpDate: String, voucherNumber: String) = showInstallmentReview(installments, newExpDate, voucherNumber)
}
