package com.evdaro.app.ui.billing.editpayments

import android.os.Bundle
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ErrorCallback
import com.evdaro.app.toGlobalError
import com.evdaro.app.ui.billing.paymentmethods.AddPaymentMethodActivity
import com.evdaro.app.ui.billing.payments.AmountDateItem
import com.evdaro.app.util.Money
import com.evdaro.care.R
import com.evdaro.core.aem.entities.AEMConfig
import com.evdaro.core.aem.entities.PaBillingPage
import com.evdaro.core.billing.entities.FinancialStatus
import com.evdaro.core.payments.entities.BankInfo
import com.evdaro.core.payments.entities.CardInfo
import com.evdaro.core.payments.entities.FDPPaymentMethod
import com.evdaro.core.payments.entities.FuturePayment
import com.evdaro.core.payments.entities.MinMaxAmount
import com.evdaro.core.payments.entities.Payment
import com.evdaro.core.payments.entities.PaymentConfirmation
import com.evdaro.core.payments.entities.PaymentMethod
import com.evdaro.core.payments.entities.PaymentMethods
import com.evdaro.core.payments.entities.arrangement.Installment
import com.evdaro.core.payments.entities.arrangement.PARequest
import com.evdaro.core.payments.entities.arrangement.PaymentEligibilityResponse
import com.evdaro.core.payments.entities.futuredated.FDPRequest
import com.evdaro.core.payments.entities.futuredated.FDPRequestInfo
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor
import com.evdaro.core.payments.usecases.PaymentsInteractor
import io.reactivex.Single
import io.reactivex.functions.Consumer
import java.math.BigDecimal
import java.util.ArrayList
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * today is injected rather than read from the clock, so the due-date label's "today" check depends
 * only on the value passed in.
 */
class EditPaymentsPresenter(private val paymentsInteractor: PaymentsInteractor,
                            private val paymentMethodsInteractor: PaymentMethodsInteractor,
                            private val today: LocalDate,
                            private val yesterday: LocalDate) : BasePresenter<EditPaymentsPresenter.EditPaymentsView>(), ErrorCallback {

    companion object {
        val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")

        enum class PaymentKind {
            ONE_TIME, FDP, PA
        }
    }

    private var futurePayments: List<FuturePayment> = emptyList()
    private lateinit var paymentMethods: PaymentMethods
    private lateinit var financialStatus: FinancialStatus
    private lateinit var createPaymentEligibility: PaymentEligibilityResponse
    private var fdpPaContent: PaBillingPage? = null
    private var minMaxAmount: MinMaxAmount? = null
    private var aemConfig: AEMConfig? = null

    private var futureDated = false

    private var fdpEligible = false

    private var currentExpirationDate: String? = null

    private var impactedCustomer = false

    private var lastOneTimeAmountLoaded = false

    private var fdpMethod: PaymentMethod? = null
    private var paMethod: PaymentMethod? = null

    private var amountLoaded = false

    private var minimumAmount: BigDecimal = BigDecimal.ZERO
    private var balanceAmount: BigDecimal = BigDecimal.ZERO
    private var paymentAmount: BigDecimal = BigDecimal.ZERO
    private var upfrontAmount: BigDecimal = BigDecimal.ZERO

    /**
     * paymentType selects the submit path and whether saving the method is required;
     * displayedPaymentType only drives which state is shown, so the two can differ.
     */
    private var paymentType: PaymentKind = PaymentKind.ONE_TIME
    private var displayedPaymentType: PaymentKind = PaymentKind.ONE_TIME

    /**
     * UNDEFINED means no ownership answer; any other value causes card details to be sent with the
     * date-based request.
     */
    private var cardOwnership: PaymentMethod.PoofType = PaymentMethod.PoofType.UNDEFINED
    private var confirmationPrefix: String = ""

    /**
     * impactedCustomer takes precedence over everything. amountLoaded selects the two-arrangement
     * wording, and a positive upfrontAmount appends the upfront suffix.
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
     * Must keep the same precedence as arrangementTitle so the tracked name matches the shown
     * title.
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

    private fun showFdpSplitDate(date: LocalDate) {
        // Set before showPaymentState so the redraw uses the date-based state.
        displayedPaymentType = PaymentKind.FDP
        showPaymentState()
        view?.showHelpLink(Money.fromAmount(balanceAmount).toString())
        view?.showWarning(dateFormatter.format(date))
    }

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
     * Does nothing when fdpMethod is null, and no request is sent.
     */
    private fun submitFdpModification(expirationDate: String, amount: BigDecimal, paymentDate: LocalDate, useAnotherCard: String) {
        fdpMethod?.let { paymentMethod ->

            val fdpRequest = FDPRequest(info = buildFdpRequestInfo(paymentMethod, amount, paymentDate, useAnotherCard))

            val disposable = userInteractor.accountId
                    .flatMap(FdpModificationRequester(fdpRequest, this, amount, paymentDate, useAnotherCard, expirationDate))
                    .doOnSuccess {
                        // The cached payment methods are cleared only when another card was
                        // supplied; the payments cache is always cleared so the next read reflects
                        // the change.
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
     * Does nothing when paMethod is null.
     */
    private fun submitPaModification(expirationDate: String, installments: List<Pair<BigDecimal, LocalDate?>>, cardToken: String) {

        paMethod?.let { paymentMethod ->
            val installmentInfo = ArrayList<Installment>()
            // Installment numbers start at 1 in list order. Every date must be non-null, or the !!
            // throws before any request is built.
            installments.forEachIndexed { index, (amount, date) ->
                installmentInfo.add(Installment((index + 1), amount, date!!))
            }
            val paRequestInfo = buildArrangementRequestInfo(paymentMethod, installmentInfo, cardToken)
            val paRequest = PARequest(info = paRequestInfo)

            // The account payment confirmation runs first, and the arrangement change is sent only
            // after it succeeds.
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

    private fun openAddPaymentMethod() {
        val payload = Bundle()
        payload.putBoolean("oneTimePayment", true)
        payload.putBoolean("NO_PAYMENTS_SAVED", paymentMethods.paymentMethods.isEmpty())
        // Any kind other than ONE_TIME requires the new method to be saved.
        payload.putBoolean("SAVE_PAYMENT_REQUIRED", paymentType != PaymentKind.ONE_TIME)
        view?.makeActivityForResultAction(AddPaymentMethodActivity::class.java, payload, 1)?.execute()
    }

    /**
     * Always emits an accountId-confirmation pair, so callers can chain on it whether or not an
     * upfront amount exists.
     */
    private fun postUpfrontPayment(accountId: String, paymentMethod: PaymentMethod, useAnotherCard: String): Single<Pair<String, PaymentConfirmation>> {
        return if (upfrontAmount > BigDecimal.ZERO) {
            val upfrontPayment = Payment().apply {
                amount = upfrontAmount
                type = paymentMethod.type.toString()
                paymentMethodId = paymentMethod.id
                // The expiration value is attached only for credit or debit cards and only when
                // one was supplied.
                if ((paymentMethod.type == PaymentMethod.TypeEnum.CREDIT_CARD
                                || paymentMethod.type == PaymentMethod.TypeEnum.DEBIT_CARD) && useAnotherCard.isNotEmpty()) {
                    expirationDate = useAnotherCard
                }
            }
            paymentsInteractor.postPayment(accountId, false, upfrontPayment)
                    .map { accountId to it }
        } else {
            // With no upfront amount nothing is posted, and a placeholder confirmation keeps the
            // chain's shape.
            Single.just(accountId to PaymentConfirmation("NO_UPFRONT"))
        }
    }

    private fun buildFdpRequestInfo(paymentMethod: PaymentMethod, amount: BigDecimal, paymentDate: LocalDate, useAnotherCard: String): FDPRequestInfo {
        val paymentType = paymentMethod.type.toFdpPaymentMethod()
        // A submethod is sent only for credit cards; debit and bank types send null.
        val paymentSubtype = if (paymentType == FDPPaymentMethod.CC) {
            paymentMethod.creditCardType.toFdpSubMethod()
        } else {
            null
        }
        // Card details are only sent when the ownership answer is known or a card value was given
        val cardInfo = when {
            cardOwnership != PaymentMethod.PoofType.UNDEFINED || useAnotherCard.isNotEmpty() -> {
                // TRUE maps to true and every other answered value maps to false. With no answer
                // the flag stays null even when a card value is sent.
                val owner = if (cardOwnership != PaymentMethod.PoofType.UNDEFINED) {
                    cardOwnership == PaymentMethod.PoofType.TRUE
                } else {
                    null
                }
                // An empty card value becomes null rather than an empty string.
                CardInfo(cardNumber = useAnotherCard.takeIf { it.isNotEmpty() }, paUsingDifferentBillingAddress = owner)
            }
            else -> null
        }

        return FDPRequestInfo(channel = "APPPA",
                paymentMethodToken = paymentMethod.paymentMethodToken,
                paymentMethodId = paymentMethod.id,
                paymentAmt = amount,
                paymentDate = paymentDate,
                paymentMethod = paymentType,
                paymentSubmethod = paymentSubtype,
                eftPaymentInfo = paymentMethod.routingNumber.takeIf { !it.isNullOrEmpty() }?.let { BankInfo(it) },
                ccPaymentInfo = cardInfo)
    }

    /**
     * The when is exhaustive over TypeEnum, so adding a type without a mapping fails to compile.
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
     * An empty expirationDate means a new arrangement; a non-empty one means the existing
     * arrangement is modified.
     */
    private fun dispatchArrangement(installments: List<Pair<BigDecimal, LocalDate?>>, cardToken: String, expirationDate: String) {
        when {
            expirationDate.isEmpty() -> submitArrangement(installments, cardToken)
            else -> submitPaModification(expirationDate, installments, cardToken)
        }
    }

    /**
     * PA is ignored here; arrangements go through dispatchArrangement instead.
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

    private fun showInitialState() {
        view?.setTitle(resourceStringManager.getString(R.string.edit_payment_payment_arrangement))
        view?.setAmountDue(paymentAmount)
    }

    private fun updateDueDateLabels() {
        val formattedAmount = Money.fromAmount(balanceAmount).toString()

        // With a positive balance, dueDate is preferred and nextDueDate is the fallback. Otherwise
        // nextDueDate is used, and when it is null the label reads as due today.
        val targetDate =
                if (balanceAmount > BigDecimal.ZERO) financialStatus.dueDate ?: financialStatus.nextDueDate
                else financialStatus.nextDueDate

        view?.setCheckbox(formattedAmount, financialStatus.isPastDue)
        when {
            financialStatus.isPastDue -> when {
                // compareTo is used because BigDecimal.equals is scale-sensitive: 0.00 equals ZERO
                // by compareTo but not by equals. The field becomes editable only when a past-due
                // minimum is non-zero.
                minimumAmount.compareTo(BigDecimal.ZERO) != 0 ->
                    view?.setFieldEnabled(resourceStringManager.getString(R.string.edit_payment_includes_past_due, Money.fromAmount(minimumAmount).toString()), true)
                else ->
                    view?.setFieldEnabled(resourceStringManager.getString(R.string.edit_payment_due_today), false)
            }
            else ->
                if (targetDate != null) {
                    // A target equal to the injected today shows the word for today instead of a
                    // formatted date.
                    val formattedDate = if (targetDate == today) resourceStringManager.getString(R.string.today)
                    else targetDate.format(dateFormatter)
                    view?.setFieldEnabled(resourceStringManager.getString(R.string.edit_payment_due_by, formattedDate), false)
                } else {
                    view?.setFieldEnabled(resourceStringManager.getString(R.string.edit_payment_due_today), false)
                }
        }
    }

    private fun loadInstallments() {
        view?.setTitle(resourceStringManager.getString(R.string.edit_payment_payment_arrangement))

        val items = ArrayList<AmountDateItem>()
        // Installments without an end date are skipped, but the index still advances. With the
        // second of three missing, the labels read #1 and #3. A missing response or installment
        // list shows an empty list.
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

}
