/*
 * Drives a screen for paying off a device contract in one lump sum. It loads the contract, its
 * buyout figures, the device name and the saved payment methods, shows them, tracks the chosen
 * payment method and submits the payoff payment. loadContract must succeed first, because it
 * stores the contract, subscription id, account id and payoff amount that showEditPaymentDialog
 * and submitPayment read later. selectPaymentMethod, setManualEntry and setCardOwnedByPoof change
 * shared state that decides which fields submitPayment copies into the Payment. After any payment
 * attempt, whether it succeeds or fails, the cached contract and upgrade-eligibility data for the
 * account and subscription are cleared.
 */
package com.evdaro.app.ui.account.flex

import android.os.Bundle
import android.text.TextUtils
import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ErrorCallback
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.actions.ValueAction
import com.evdaro.app.resources.ResourceHelper
import com.evdaro.app.base.viewmodel.ConfirmationComment
import com.evdaro.app.base.viewmodel.ConfirmationItem
import com.evdaro.app.base.viewmodel.SpacerItem
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.billing.paymentmethods.AddPaymentMethodActivity
import com.evdaro.app.ui.billing.quickpay.overview.QuickPayOverviewViewModel
import com.evdaro.app.util.Money
import com.evdaro.app.util.PaymentMethodsList
import com.evdaro.care.R
import com.evdaro.core.account.entities.BuyoutInfo
import com.evdaro.core.account.entities.Contract
import com.evdaro.core.account.entities.ContractResponse
import com.evdaro.core.account.usecases.GetAccountUpgradeEligibilityInteractor
import com.evdaro.core.account.usecases.GetContractInteractor
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor
import com.evdaro.core.payments.CreditCardValidator
import com.evdaro.core.payments.entities.Payment
import com.evdaro.core.payments.entities.PaymentConfirmation
import com.evdaro.core.payments.entities.PaymentMethod
import com.evdaro.core.payments.entities.PaymentMethods
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor
import com.evdaro.core.payments.usecases.PaymentsInteractor
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import java.math.BigDecimal
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class PayoffPaymentPresenter
    constructor(private val resourceManager: ResourceHelper,
                private val contractInteractor: GetContractInteractor,
                private val deviceDetailsInteractor: GetDeviceDetailsInteractor,
                private val paymentMethodsInteractor: PaymentMethodsInteractor,
                private val paymentsInteractor: PaymentsInteractor,
                private val upgradeEligibilityInteractor: GetAccountUpgradeEligibilityInteractor,
                private val paymentMethodsManager: PaymentMethodsList) : BasePresenter<PayoffPaymentPresenter.PayoffView>(), ErrorCallback {

    // Set only when loadContract succeeds; submitPayment reads it with !!, so submitting requires
    // an earlier successful load.
    private var contract: Contract? = null
    // The buyout total from loadContract, shown as the amount in the payment options and sent as
    // the payment amount.
    private var payoffAmount: BigDecimal? = null
    // Null until the user or the primary-method preselection picks one; its id is passed to the
    // list builder so that the current choice is marked.
    private var selectedPaymentMethod: PaymentMethod? = null
    private var subscriptionId = ""
    // True when the payment details were typed in rather than taken from a saved method;
    // submitPayment then sends raw number fields instead of a method id. selectPaymentMethod
    // resets it to false.
    private var isManualEntry: Boolean = false
    // Written by fetchContract; while it is still empty, loadContract's error path skips clearing
    // the caches.
    private var accountId = ""

    override fun onError(error: Throwable) {
        handleGlobalError(ErrorMapper.mapError(error))
    }

    override fun clearViewState() {
        // Resets the page-view analytics object each time the view state is cleared.
        analyticsObject = PageViewEvent("MySprintApp", "Account", null, "Own It Now Lump Sum", null)
    }

    interface PayoffView : AccountView {
        fun showPurchaseAmount(purchaseAmount: String)
        fun showUnbilledTax(unbilledTax: String)
        fun showPayoffTotal(payoffTotal: String)
        fun showPaymentOptions(
                viewModel: QuickPayOverviewViewModel, editAction: ClickAction, clickAction: ClickAction)

        fun showConfirmation(titleId: Int, itemList: List<ListItem>)

        fun showPaymentNickname(nickname: String)
        fun showPoofQuestion()

        fun showDeviceName(deviceName: String)
        fun showProgress(message: String)
        fun hideProgress()
        fun showLoading()
        fun hideLoading2()

        fun hideExpirationError()
        fun showPayoffDetails()
        fun showExpirationError(expDate: String)
    }

    // Joins the group name and color with a space, for example "Phone" and "Blue" give "Phone
    // Blue"; an empty color leaves just the group name.
    private fun buildDeviceName(ensembleId: String, response: DeviceDetailsResponse): String {
        val color = response.getSkuColorDataForEnsembleId(ensembleId).safeColor
        val deviceName = response.getDeviceGroupForEnsembleId(ensembleId).groupName

        return if (color.isEmpty()) deviceName else "$deviceName $color"
    }

    // Opens the add-payment-method screen for a result with request code 1, flagged as a one-time
    // payment.
    fun openAddPaymentMethod() {
        val bundle = Bundle()
        bundle.putBoolean("oneTimePayment", true)
        view?.makeActivityForResultAction(AddPaymentMethodActivity::class.java, bundle, 1)?.execute()
    }

    // Tapping an item calls selectPaymentMethod, and the add entry calls openAddPaymentMethod; the
    // returned pair holds the items and an Int that PaymentMethodsList defines.
    fun buildPaymentMethodItems(): Single<Pair<List<ListItem>, Int>> {
        return paymentMethodsManager.loadPaymentMethodItems(
                this::selectPaymentMethod,
                selectedPaymentMethod?.id,
                RunnableAction { openAddPaymentMethod() }, emptyList())
    }


    // Resolves the account id, then requests the buyout with the contract's sequence number; a
    // null subscriptionId is sent as an empty string.
    private fun fetchBuyoutInfo(subscriptionId: String?, contract: Contract): Single<BuyoutInfo> {
        return userInteractor.accountId.flatMap { accountId -> contractInteractor.getBuyoutInfo(accountId, sequenceNumberOf(contract), subscriptionId ?: "") }
    }

    // Stores the account id as a side effect, which clearCachedContracts needs later; fails if
    // FindContractById finds no single match.
    private fun fetchContract(subscriptionId: String?, contractId: String?): Single<Contract> {
        return userInteractor.accountId
                .doOnSuccess { accountId -> this@PayoffPaymentPresenter.accountId = accountId }
                .flatMap { accountId -> contractInteractor.getContracts(accountId, subscriptionId ?: "") }
                .flatMap(FindContractById(contractId))
    }

    private fun fetchDeviceName(skuId: String): Single<String> {
        // Any device-details error becomes an empty response, so a failed lookup does not fail
        // loadContract's zip; an empty name then falls back to the contract's item name.
        return deviceDetailsInteractor.getDeviceDetails(skuId).onErrorReturn(EmptyDeviceDetailsFallback.FALLBACK)
                .map { response: DeviceDetailsResponse -> buildDeviceName(skuId, response) }
    }


    private fun fetchPaymentMethods(): Single<PaymentMethods> {
        return userInteractor.accountId
                .flatMap { accountId -> paymentMethodsInteractor.getPaymentMethods(accountId) }

    }

    // The subscription id is stored before the request so that clearCachedContracts can use it
    // even if the load fails.
    fun loadContract(contractId: String, subscriptionId: String) {
        this.subscriptionId = subscriptionId
        view?.showLoading()
        // The contract must be fetched first, because the buyout needs its sequence number and the
        // device lookup needs its itemId; the three follow-up requests then run together, and zip
        // fails if any one of them fails.
        val disposable = fetchContract(subscriptionId, contractId)
                .flatMap { contract ->
                    Single.zip(fetchBuyoutInfo(subscriptionId, contract),
                            fetchDeviceName(contract.itemId.toString()),
                            fetchPaymentMethods(),
                            CombinePayoffData<BuyoutInfo, String, PaymentMethods, Pair<Pair<Contract, BuyoutInfo>, Pair<String, PaymentMethods>>>(contract))
                }.doOnSubscribe {
                    // The progress dialog appears on subscription, and doFinally refreshes the
                    // content on success, on error or on disposal.
                    view?.showProgressDialog(resourceManager.getString(R.string.progress_message))
                }.doFinally {
                    view?.refreshContent()
                }
                .subscribe({ result ->
                    val contract = result.first.first
                    val buyOutInfo = result.first.second
                    // A var because an empty device name is replaced by the contract's item name
                    // below.
                    var itemName = result.second.first
                    val paymentMethods = result.second.second
                    this@PayoffPaymentPresenter.contract = contract

                    if (itemName.isNotEmpty()) {
                        view?.showDeviceName(itemName)
                    } else {
                        itemName = contract.itemName.orEmpty()
                        view?.showDeviceName(itemName)
                    }
                    view?.showPurchaseAmount(Money.format(buyOutInfo.amtFromCustToPurchase).toString())
                    view?.showUnbilledTax(Money.format(buyOutInfo.unbilledTaxAmount).toString())
                    view?.showPayoffTotal(Money.format(buyOutInfo.totalPayoffAmount).toString())
                    // Kept for the payment dialog and submission; the view only received formatted
                    // strings.
                    this@PayoffPaymentPresenter.payoffAmount = buyOutInfo.totalPayoffAmount
                    view?.showPayoffDetails()

                    // Preselection only happens when nothing is selected yet, so a later call of
                    // loadContract keeps an existing choice.
                    if (selectedPaymentMethod == null) {
                        view?.showPaymentNickname(resourceManager.getString(R.string.add_payment_method))

                        // Preselect the primary payment method unless the user entered one manually
                        for (pm in paymentMethods.paymentMethods) {
                            // The loop does not break, so if several methods are primary, the last
                            // one ends up selected.
                            if (pm.isPrimary && !isManualEntry) {
                                selectPaymentMethod(pm)
                            }
                        }
                    }

                    // With no payment methods there is nothing to validate, so any expiration
                    // error is hidden.
                    if (paymentMethods.paymentMethods.size == 0) {
                        view?.hideExpirationError()
                    }

                    view?.hideLoading2()
                    trackOwnItNowPageEvent()

                }) { throwable ->
                    if (accountId.isNotEmpty()) {
                        clearCachedContracts()
                    }
                    handleGlobalError(ErrorMapper.mapError(throwable), true)
                }

        addDisposable(disposable)
    }

    fun setManualEntry(manualEntry: Boolean) {
        isManualEntry = manualEntry
    }

    // Any selection clears the manual flag. Credit and debit cards get an expiration check and,
    // while card ownership is UNDEFINED, the ownership question instead of the payoff details;
    // other types only hide the expiration error.
    fun selectPaymentMethod(paymentMethod: PaymentMethod) {
        selectedPaymentMethod = paymentMethod
        isManualEntry = false

        paymentMethod.nickname?.let { view?.showPaymentNickname(it) }

        if (paymentMethod.type == PaymentMethod.TypeEnum.CREDIT_CARD
                || paymentMethod.type == PaymentMethod.TypeEnum.DEBIT_CARD) {
            if (!CreditCardValidator.expirationDateIsValid(paymentMethod.expDate)) {
                view?.showExpirationError(paymentMethod.expDate!!)
            } else {
                view?.hideExpirationError()
            }

            if (paymentMethod.isCardAOOwned == PaymentMethod.PoofType.UNDEFINED) {
                view?.showPoofQuestion()
                trackPage("POOF Displayed")
            } else {
                view?.showPayoffDetails()
            }
        } else {
            view?.hideExpirationError()
        }
    }

    // Does nothing without a selection; it writes the answer into the selected PaymentMethod,
    // whose value the authorize action later passes to submitPayment.
    fun setCardOwnedByPoof(cardOwnedByPoof: Boolean) {
        if (selectedPaymentMethod == null) return
        selectedPaymentMethod!!.isCardAOOwned = if (cardOwnedByPoof) PaymentMethod.PoofType.TRUE else PaymentMethod.PoofType.FALSE
    }

    // The view model flags checking accounts separately and dates the payment today. The authorize
    // lambda reads payoffAmount and the selected method when tapped, not when the dialog is built,
    // so a selection made in between is used.
    fun showEditPaymentDialog(expDate: String) {
        val viewModel = QuickPayOverviewViewModel(payoffAmount, LocalDate.now(),
                selectedPaymentMethod?.nickname,
                selectedPaymentMethod?.type == PaymentMethod.TypeEnum.CHECKING_ACCOUNT)

        view?.showPaymentOptions(viewModel, ValueAction<String>("edit pay", ::ignore),
                ValueAction<String>("authorize pay") {
                    submitPayment(payoffAmount!!, expDate, selectedPaymentMethod?.isCardAOOwned!!) })

        trackPage("Make a Lump Sum Payment")
    }

    // No-op handler for the edit action.
    private fun ignore(s: String) {}

    // The lease sequence number is used unless it is missing or zero, then the loan one
    private fun sequenceNumberOf(contract: Contract): String {
        val sequenceNumber = contract.leaseSequenceNumber ?: 0
        // Example: a lease number of null or 0 with loan number 3 gives "3"; a lease number of 2
        // gives "2".
        return (if (sequenceNumber == 0) contract.loanSequenceNumber else contract.leaseSequenceNumber).toString()
    }

    // Both caches are keyed by account and subscription, so this needs both ids already stored.
    private fun clearCachedContracts() {
        contractInteractor.clearContractsByStatus(accountId, subscriptionId)
        upgradeEligibilityInteractor.clearUpgradeEligibility(accountId, subscriptionId)
    }

    // The amount, type and sequence number are always set; the remaining fields depend on the
    // method type and on isManualEntry.
    private fun submitPayment(amount: BigDecimal, expirationDate: String, type: PaymentMethod.PoofType) {
        view?.showProgress(resourceManager.getString(R.string.progress_message))
        val payment = Payment()
        payment.amount = amount
        payment.type = selectedPaymentMethod?.type.toString()
        payment.sequenceNumber = sequenceNumberOf(contract!!)

        // isCardAOOwned is set only for credit and debit cards; it stays unset for other types.
        when (selectedPaymentMethod?.type) {
            PaymentMethod.TypeEnum.CREDIT_CARD -> payment.isCardAOOwned = type == PaymentMethod.PoofType.TRUE
            PaymentMethod.TypeEnum.DEBIT_CARD -> payment.isCardAOOwned =  type == PaymentMethod.PoofType.TRUE
            else -> { }
        }

        // Manual cards send number, security code and expiration date; any other manual type is
        // treated as a bank account and sends number and routing number.
        if (isManualEntry) {
            when (selectedPaymentMethod?.type) {
                PaymentMethod.TypeEnum.CREDIT_CARD, PaymentMethod.TypeEnum.DEBIT_CARD -> {
                    payment.number = selectedPaymentMethod?.number
                    payment.securityCode = selectedPaymentMethod?.securityCode
                    payment.expirationDate = selectedPaymentMethod?.expDate
                }

                else -> {
                    payment.number = selectedPaymentMethod?.number
                    payment.routingNumber = selectedPaymentMethod?.routingNumber
                }
            }
        } else {
            // A saved method is sent by id; for cards, the expiration date from the dialog is
            // added only when it is not empty.
            payment.paymentMethodId = selectedPaymentMethod?.id
            if (selectedPaymentMethod?.type == PaymentMethod.TypeEnum.CREDIT_CARD
                    || selectedPaymentMethod?.type == PaymentMethod.TypeEnum.DEBIT_CARD) {
                if (!TextUtils.isEmpty(expirationDate)) {
                    payment.expirationDate = expirationDate
                }
            }
        }

        // On success the caches are cleared first, so later loads fetch the contract's new state.
        val disposable = paymentsInteractor.payoffAgreement(accountId, subscriptionId, payment)
                .subscribe({ confirmation: PaymentConfirmation ->
                    clearCachedContracts()
                    view?.hideProgress()

                    val items = ArrayList<ListItem>()
                    // The confirmation number is shown with a leading "#".
                    items.add(ConfirmationItem(resourceManager.getString(R.string.confirmation_number), "#${confirmation.confirmation}"))
                    items.add(ConfirmationItem(resourceManager.getString(R.string.confirmation_payment_amount), Money.format(amount).toString()))
                    // The payment date is the device's current date formatted as MM/dd/yy.
                    items.add(ConfirmationItem(resourceManager.getString(R.string.confirmation_payment_date), LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd/yy"))))
                    items.add(ConfirmationItem(resourceManager.getString(R.string.confirmation_payment_method), selectedPaymentMethod?.nickname ?: ""))
                    items.add(SpacerItem(16, com.qualtrics.R.color.white))
                    items.add(ConfirmationComment(resourceManager.getString(R.string.important_transactions)))

                    view?.showConfirmation(R.string.payment_confirmation, items)

                    // Records the completed self-service flow, the counterpart of the initiation
                    // event sent after loading.
                    trackLumpSumPageEvent()

                }) { throwable ->
                    clearCachedContracts()
                    view?.hideProgress()
                    // A failure also clears the caches and hides the progress before the error is
                    // handled.
                    handleGlobalError(ErrorMapper.mapError(throwable))
                }

        addDisposable(disposable)
    }

    // Differs from trackOwnItNowPageEvent only in the state name and in sending the completion
    // flag instead of the initiation flag.
    private fun trackLumpSumPageEvent() {
        val params = AnalyticsTracker.AnalyticsParams()
        params.add("app.siteSection", "MySprintApp")
        params.add("app.siteSubSection", "Account")
        params.add("app.selfservicetype", "Lump Sum Purchase")
        params.add("app.selfServiceComplete", "1")

        analytics.trackState("Lump Sum Payment Confirmation", params.build())
    }

    private fun trackOwnItNowPageEvent() {
        val params = AnalyticsTracker.AnalyticsParams()
        params.add("app.siteSection", "MySprintApp")
        params.add("app.siteSubSection", "Account")
        params.add("app.selfservicetype", "Lump Sum Purchase")
        params.add("app.selfServiceInitiation", "1")

        analytics.trackState("Own It Now Lump Sum", params.build())
    }

    // Sends only the section and subsection parameters, with no self-service flags.
    fun trackPage(pageName: String) {
        val params = AnalyticsTracker.AnalyticsParams()
        params.add("app.siteSection", "MySprintApp")
        params.add("app.siteSubSection", "Account")
        analytics.trackState(pageName, params.build())
    }


    // Combines the contract with its buyout info, device name and payment methods
    class CombinePayoffData<T1, T2, T3, R>(private val contract: Contract)
        : Function3<T1, T2, T3, R> {

        /**
         * Nests the results as ((contract, buyout), (deviceName, methods)) in zip argument order;
         * loadContract's success handler unpacks them by that layout, so the casts depend on that
         * order.
         */
        override fun apply(t1: T1, t2: T2, t3: T3): R {
            return (Pair((Pair<Contract, BuyoutInfo>(contract, t1 as BuyoutInfo)), Pair(t2 as String, t3 as PaymentMethods)) as R)
        }
    }



    // Turns any error into a new empty response; FALLBACK is one shared instance, which works
    // because the class holds no state.
    private class EmptyDeviceDetailsFallback : Function<Throwable, DeviceDetailsResponse> {
        override fun apply(throwable: Throwable): DeviceDetailsResponse = DeviceDetailsResponse()

        companion object {
            val FALLBACK = EmptyDeviceDetailsFallback()
        }
    }

    // Picks the contract with the given id out of the response
    private class FindContractById(private val contractId: String?) : Function<ContractResponse, SingleSource<out Contract>> {
        /**
         * singleOrError fails when no contract or more than one contract has the id; a null
         * contractId matches only contracts whose id is null.
         */
        override fun apply(contractRes: ContractResponse): SingleSource<out Contract> {
            return Observable.fromIterable(contractRes.contracts)
                    .filter { contract -> contract.contractId == contractId }
                    .singleOrError()
        }
    }
}
