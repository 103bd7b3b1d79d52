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
     * These stay null until their data has loaded, so readers must handle the null case.
     */
    private var futurePayments: List<FuturePayment>? = null
    private var paymentMethods: PaymentMethods? = null

    private var financialStatus: FinancialStatus? = null
    /**
     * lateinit fields throw if they are read before they are assigned.
     */
    private lateinit var createPaymentEligibility: PaymentEligibilityResponse

    private var fdpPaContent: PaBillingPage? = null

    private lateinit var minMaxAmount: MinMaxAmount
    private var aemConfig: AEMConfig? = null
    private var futureDated = false
    private var isSubmitting = false
    private var pendingNickname: String? = null

    private var isEditMode = false
    private var impactedCustomer = false
    private var fdpEligible = false

    private var amountOption: PAAmountOptionInfo? = null
    private var oneTimeMethod: PaymentMethod? = null
    private var fdpMethod: PaymentMethod? = null
    private var paMethod: PaymentMethod? = null
    private var minimumAmount = BigDecimal.ZERO
    private var balance = BigDecimal.ZERO
    private var amount = BigDecimal.ZERO
    private var upfrontAmount = BigDecimal.ZERO
    private var paymentType = PaymentKind.ONE_TIME
    private var fdpKind = PaymentKind.FDP
    private var hasAccountId = true
    private var cardOwnerType = PaymentMethod.PoofType.UNDEFINED
    private var confirmationPrefix = ""
    private var amountLoaded = false

    lateinit var dueDate: LocalDate
    lateinit var endDate: LocalDate

    /**
     * Both dates are captured once, when the presenter is created, and do not move if the screen
     * stays open past midnight.
     */
    private val today = LocalDate.now()
    private val today2 = today.plusDays(1)

    companion object {
        // Dates are shown as two-digit month, two-digit day and four-digit year.
        val dateFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
        val EXPIRY_FORMAT = DateTimeFormatter.ofPattern("MM/yy")

        enum class PaymentKind {
            ONE_TIME,
            FDP,
            PA
        }
    }

    private fun buildArrangementRequestInfo(method: PaymentMethod, installments: List<Installment>, nickname: String): PARequestInfo {
        val type = method.type.toFdpMethod()
        // A sub type is sent only for credit card methods.
        val subType = if (type == FDPPaymentMethod.CC) {
            method.creditCardType.toFdpSubMethod()
        } else {
            null
        }
        // Card info is sent only when there is something to report
        val cardAOOwned = if (cardOwnerType != PaymentMethod.PoofType.UNDEFINED || nickname.isNotEmpty()) {
            val nick: String? = if (nickname.isNotEmpty()) nickname else null
            val flag: Boolean? = if (cardOwnerType != PaymentMethod.PoofType.UNDEFINED) cardOwnerType == PaymentMethod.PoofType.TRUE else null
            CardInfo(cardOwnedByAcct = flag, nickName = nick)
        } else {
            null
        }
        return PARequestInfo(paymentChannelCode = "APPPA",
                paymentMethodToken = method.paymentMethodToken,
                paymentMethodId = method.id,
                paymentMethodType = type,
                paymentMethodSubType = subType,
                reqDetails = installments,
                bankInfo = if (method.routingNumber.isNullOrEmpty()) {
                    null
                } else {
                    BankInfo(bankRoutingNumber = method.routingNumber)
                },
                cardInfo = cardAOOwned)
    }

    private fun applyAmountOption(option: PAAmountOptionInfo?) {
        amountOption = option
        // The upfront part counts only when upfrontPayReqInd is true, and a missing or negative
        // upfrontAmt becomes zero.
        upfrontAmount = if (option?.upfrontPayReqInd == true) option.upfrontAmt ?: BigDecimal.ZERO else BigDecimal.ZERO
        if (upfrontAmount < BigDecimal.ZERO) {
            upfrontAmount = BigDecimal.ZERO
        }
        // The remaining amount is the option amount minus the upfront part, floored at zero. For
        // example, 100 with 30 upfront leaves 70, and 100 with 120 upfront leaves 0.
        amount = (option?.amount ?: BigDecimal.ZERO).subtract(upfrontAmount)
        if (amount < BigDecimal.ZERO) {
            amount = BigDecimal.ZERO
        }
        refreshScreen()
        // A new amount option always leaves submit disabled until something enables it again.
        view?.setSubmitEnabled(false)
        updateAmountTypeLabel()
        updateDownPaymentLabels()
    }

    private fun submitFdpPayment(value: BigDecimal, date: LocalDate, nickname: String) {
        // Without a selected FDP method, nothing is submitted and no progress is shown.
        val method = fdpMethod ?: return
        val futureDatedRequestInfo = buildFdpRequestInfo(method, value, date, nickname)
        val request = FDPRequest(reqDetails = futureDatedRequestInfo)

        val disposable = userInteractor.accountId
                .flatMap(FutureDatedPaymentCreator(request, this, value, date, nickname))
                .doOnSuccess {
                    // The cached payment methods are dropped only when a nickname was given. The
                    // cached payments are always dropped after success.
                    if (nickname.isNotEmpty()) {
                        paymentsInteractor.clearPaymentMethods(it.first)
                    }
                    paymentsInteractor.clearPayments(it.first)
                }
                .doOnSubscribe { view?.showToast(resourceStringManager.getString(R.string.progress_message)) }
                .doFinally { view?.hideSubmitSpinner() }
                .subscribe(FdpConfirmationHandler(method, this, value, date, nickname),
                        { error -> processGlobalError(error.toGlobalError()) })
        // The subscription is tracked so that it can be disposed along with the presenter.
        addDisposable(disposable)
    }

    private fun submitOneTimePayment(value: BigDecimal, date: LocalDate, nickname: String) {
        val payment = Payment()
        payment.amount = value
        payment.type = oneTimeMethod?.type.toString()
        // With an account id, a stored method is referenced by id. Without one, the raw card or
        // bank details are sent instead.
        if (hasAccountId) {
            payment.paymentMethodId = oneTimeMethod?.id
            if (oneTimeMethod?.type == PaymentMethod.TypeEnum.CREDIT_CARD || oneTimeMethod?.type == PaymentMethod.TypeEnum.DEBIT_CARD) {
                if (nickname.isNotEmpty()) {
                    payment.expirationDate = nickname
                }
                // Ownership is sent only when it is known. An UNDEFINED owner type leaves the
                // field unset.
                if (cardOwnerType != PaymentMethod.PoofType.UNDEFINED) {
                    payment.cardAOOwned = cardOwnerType == PaymentMethod.PoofType.TRUE
                }
            }
        } else {
            if (oneTimeMethod?.type == PaymentMethod.TypeEnum.CREDIT_CARD || oneTimeMethod?.type == PaymentMethod.TypeEnum.DEBIT_CARD) {
                payment.number = oneTimeMethod?.number
                payment.securityCode = oneTimeMethod?.securityCode
                payment.expirationDate = oneTimeMethod?.expDate
                // In this branch, ownership is always sent, and anything other than TRUE,
                // including UNDEFINED, becomes false.
                payment.cardAOOwned = oneTimeMethod?.isCardAOOwned == PaymentMethod.PoofType.TRUE
            } else {
                payment.number = oneTimeMethod?.number
                payment.routingNumber = oneTimeMethod?.routingNumber
            }
        }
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
                            paymentType = PaymentType.ONE_TIME,
                            confirmationNumber = "#${response.second.confirmation}",
                            paymentAmount = Money.format(value).toString(),
                            paymentDate = "${date.format(dateFormatter)} (${resourceStringManager.getString(R.string.today)})",
                            paymentMethod = getOneTimeMethod()?.nickname ?: ""))
                    view?.showPaymentDetail(PaymentConfirmationDataList(payments), "Payment Confirmation", getMethodDisplayName(getOneTimeMethod()!!), "Pay Bill")
                    // After a successful payment, the financial status cache is cleared and the
                    // Billing tab is flagged for a refresh.
                    financialStatusInteractor.clearFinancialStatusCache()
                    ctaInteractor.setTabCTARefreshFlag("Billing", true)
                },
                        { error -> processGlobalError(error.toGlobalError()) })
        addDisposable(disposable)
    }

    private fun submitArrangement(amounts: List<Pair<BigDecimal, LocalDate?>>, nickname: String) {
        val method = paMethod ?: return

        // Installments are numbered from 1 in list order, so two amounts give installments 1 and
        // 2. Every date must be non-null, or the !! throws before any request is made.
        val installments = amounts.mapIndexed { index, item ->
            Installment(index + 1, item.first, item.second!!)
        }
        val arrangementRequestInfo = buildArrangementRequestInfo(method, installments, nickname)
        val request = PARequest(reqDetails = arrangementRequestInfo)

        // The confirmer step runs before the arrangement is created. Each step receives the
        // account id from the previous one.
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

    private fun initPaymentMethods(list: List<PaymentMethod>) {
        val unselectedLabel = resourceStringManager.getString(R.string.add_payment_method)
        view?.setExpiryText(unselectedLabel)
        view?.showSnackbar(unselectedLabel)
        view?.setDateText(unselectedLabel)
        // The default is the first primary method that has a non-empty id. If none matches,
        // nothing is preselected and only the add-method labels are shown.
        val defaultMethod = list.firstOrNull { it.isPrimary && !it.id.isNullOrEmpty() }
        if (defaultMethod != null) {
            // Preselect the primary method for every payment kind
            paymentType = PaymentKind.ONE_TIME
            showPaymentMethod(defaultMethod)
            paymentType = PaymentKind.FDP
            showPaymentMethod(defaultMethod)
            paymentType = PaymentKind.PA
            showPaymentMethod(defaultMethod)
        }
        // paymentType always ends as ONE_TIME, whether or not a default was found.
        paymentType = PaymentKind.ONE_TIME
    }
}
