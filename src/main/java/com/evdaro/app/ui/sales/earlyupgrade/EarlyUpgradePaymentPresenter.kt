/*
 * Drives the early-upgrade (JUMP) payment screen. It loads the account's subscription, the
 * matching contract, upgrade eligibility, payment methods, device details and a content page in
 * parallel, then shows the amount owed and a device summary. The user then picks or adds a payment
 * method and submits a partial payment against the contract. startJumpPayment must succeed first,
 * because it stores the contract, total amount and content page that the review dialog,
 * buildPayment and the confirmation read later. selectedPaymentMethod and manualEntry are shared
 * state written by the setters and the picker and read when the payment is built, and each submit
 * clears the cached contracts and eligibility whether it succeeds or fails.
 */
package com.evdaro.app.ui.sales.earlyupgrade

import android.os.Bundle
import android.text.TextUtils
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.ErrorMapper
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ErrorCallback
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.actions.ValueAction
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.billing.editpayments.EditPaymentsPresenter
import com.evdaro.app.ui.billing.paymentmethods.AddPaymentMethodActivity
import com.evdaro.app.ui.billing.payments.PaymentConfirmationData
import com.evdaro.app.ui.billing.payments.PaymentType
import com.evdaro.app.ui.billing.quickpay.overview.QuickPayOverviewViewModel
import com.evdaro.app.util.Money
import com.evdaro.app.util.PaymentMethodsList
import com.evdaro.app.util.PhoneNumbers
import com.evdaro.care.R
import com.evdaro.core.account.entities.AccountSubscription
import com.evdaro.core.account.entities.AccountUpgradeStatus
import com.evdaro.core.account.entities.Contract
import com.evdaro.core.account.entities.ContractResponse
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor
import com.evdaro.core.account.usecases.GetAccountUpgradeEligibilityInteractor
import com.evdaro.core.account.usecases.GetContractInteractor
import com.evdaro.core.aem.entities.CarePage
import com.evdaro.core.aem.entities.CarePageComponent
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.entities.JumpJodPage
import com.evdaro.core.aem.entities.ShopDevicesContent
import com.evdaro.core.aem.usecases.AEMPageContentInteractor
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor
import com.evdaro.core.aem.usecases.GetShopDevicesContentInteractor
import com.evdaro.core.environment.usecases.EnvironmentsInteractor
import com.evdaro.core.payments.CreditCardValidator
import com.evdaro.core.payments.entities.Payment
import com.evdaro.core.payments.entities.PaymentMethod
import com.evdaro.core.payments.entities.PaymentMethod.TypeEnum
import com.evdaro.core.payments.entities.PaymentMethods
import com.evdaro.core.payments.entities.TokenizerRequest
import com.evdaro.core.payments.entities.TokenizerResponse
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor
import com.evdaro.core.payments.usecases.PaymentsInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Function5
import io.reactivex.functions.Predicate
import org.threeten.bp.LocalDate
import java.math.BigDecimal

/**
 * Presenter attached to an EarlyUpgradeView through BasePresenter; as an ErrorCallback it also
 * resets the analytics page object before passing unexpected errors to the global handler.
 */
class EarlyUpgradePaymentPresenter
constructor(private val contractInteractor: GetContractInteractor,
            private val paymentMethodsInteractor: PaymentMethodsInteractor,
            private val paymentsInteractor: PaymentsInteractor,
            private val upgradeEligibilityInteractor: GetAccountUpgradeEligibilityInteractor,
            private val paymentMethodsManager: PaymentMethodsList,
            private val getAccountSubscriptionsInteractor: GetAccountSubscriptionsInteractor,
            private val getAccountUpgradeEligibilityInteractor: GetAccountUpgradeEligibilityInteractor,
            private val aemCareContentInteractor: AEMPageContentInteractor,
            private val shopDevicesContentInteractor: GetShopDevicesContentInteractor,
            private val subscriberInteractor: GetAccountSubscriptionsInteractor,
            private val deviceDetailsInteractor: GetDeviceDetailsInteractor,
            private val environmentsInteractor: EnvironmentsInteractor)
    : BasePresenter<EarlyUpgradePaymentPresenter.EarlyUpgradeView>(), ErrorCallback {

  // Null until the load or the user picks a method; while it is null, startJumpPayment picks the
  // primary method, and buildPayment, the review dialog and the confirmation all read from it.
  private var selectedPaymentMethod: PaymentMethod? = null
  // True when the method was typed in rather than saved; buildPayment then copies the raw card or
  // bank fields instead of sending only the method id, and setPaymentMethod resets it to false.
  private var manualEntry = false
  // Set only by the load's zip; buildPayment dereferences it with !!, so a payment can be built
  // only after startJumpPayment succeeded.
  private var contract: Contract? = null
  // Filled from the jump eligibility amount; if it stays null, the authorize action submits zero.
  private var totalAmount: BigDecimal? = null
  // Supplies the transaction delay message on the confirmation screen, which falls back to an
  // empty string when the page is absent.
  private var jumpJodPage: JumpJodPage? = null
  private var subscriptionId = ""
  // Starts empty and is passed, together with subscriptionId, to partialPayment and to the cache
  // clearing.
  private var contractId = ""

  // Name of the shop group key for the subscription's device type, written in
  // buildSubscriptionAndMethods and passed to the confirmation screen; defaults to UNKNOWN.
  private var deviceType = AccountSubscription.DeviceType.UNKNOWN.name

  // Restores the "Review JUMP Payment" page-view analytics object; it runs from onError and from
  // the submit error path.
  override fun clearViewState() {
    setAnalyticsObject(PageViewEvent("MyCarrierApp", "Devices and Plan", null, "Review JUMP Payment", null))  }

  override fun onError(error: Throwable) {
    clearViewState()
    handleGlobalError(ErrorMapper.map(error))
  }

  // Stores the subscription id, resets the view and shows a progress dialog, then runs one
  // combined load whose result is the account's payment methods; the disposable is tied to the
  // presenter lifetime.
  fun startJumpPayment(subscriptionId: String, contractId: String) {
    this.subscriptionId = subscriptionId

    view?.resetState()
    view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message))

    // Account id, then its subscriptions, then the first one whose id matches, paired with the
    // account id; with no match, firstOrError fails the chain into the error branch. The zip below
    // needs all five sources, and only device details has an error fallback.
    val jumpLoadRequest = userInteractor.accountId
        .flatMap { accountId ->
          subscriberInteractor.getSubscriptions(accountId)
              .flatMapObservable(SubscriptionListFlattener)
              .filter { it.id == subscriptionId }
              .firstOrError()
              .map(SubscriptionPairMapper(accountId))
        }.flatMap { accountSubscriptionsPair ->
          Single.zip(
              /* 1) Contract */
              loadContract(subscriptionId, contractId),
              /* 2) Upgrade status */
              loadUpgradeStatus(accountSubscriptionsPair.first, subscriptionId),
              /* 3) Device type and payment methods */
              buildSubscriptionAndMethods(accountSubscriptionsPair.first, subscriptionId),

              fetchDeviceDetails(accountSubscriptionsPair.second.itemId ?: ""),
              fetchJumpPage(),
              Function5 { contract: Contract, upgradeStatus: AccountUpgradeStatus, paymentMethods: PaymentMethods, deviceDetailsResponse: DeviceDetailsResponse, jumpJodPage: JumpJodPage ->
                val imageUrl = resolveDeviceImageUrl(deviceDetailsResponse, accountSubscriptionsPair.second.itemId ?: "")
                // Device group and SKU lookups use the subscription's itemId, or an empty string
                // when it has none.
                val deviceGroup = deviceDetailsResponse.getDeviceGroupForEnsembleId(accountSubscriptionsPair.second.itemId ?: "")
                // Prefers the group name from device details and otherwise uses the subscription's
                // model name, then an empty string.
                val deviceName = if (deviceGroup.groupName.isNotEmpty()) deviceGroup.groupName else accountSubscriptionsPair.second.modelName ?: ""
                val color = deviceGroup.getDeviceDetailForEnsembleId(accountSubscriptionsPair.second.itemId ?: "")
                    .getSkuColorDataForEnsembleId(accountSubscriptionsPair.second.itemId ?: "").color ?: ""
                val deviceCapacity = deviceGroup.getDeviceDetailForEnsembleId(accountSubscriptionsPair.second.itemId ?: "").formattedStorage

                // The account line shows the subscription's formatted phone number.
                val account = PhoneNumbers.formatPhoneNumber(accountSubscriptionsPair.second.phoneNumber)
                this.contract = contract

                // When eligibility carries no jump amount, totalAmount keeps its previous value
                // and the amount is not shown.
                if (upgradeStatus.jump?.amountForJumpEligibility != null) {
                  totalAmount = upgradeStatus.jump!!.amountForJumpEligibility

                  view?.showJumpAmount(Money.of(totalAmount).toString())
                }

                view?.showDeviceDetails(deviceName, color, deviceCapacity, imageUrl, account)
                this.jumpJodPage = jumpJodPage
                // Payment methods are the zip's result, handed to the subscriber below.
                paymentMethods
              })
        }

    // refreshContent runs after both success and error.
    val aoDisposable = jumpLoadRequest
        .doFinally { view?.refreshContent() }
        .subscribe(
            { paymentMethods ->
              view?.hideCardOwnershipPrompt()

              // Auto-selection happens only when nothing is selected yet, so a reload does not
              // override the user's choice. The placeholder name shows when no primary method
              // exists, and if several methods are primary, the last one wins.
              if (selectedPaymentMethod == null) {
                view?.setPaymentMethodName(resourceStringManager.getString(R.string.add_payment_method))

                for (method in paymentMethods.paymentMethods) {
                  if (method.isPrimary && !manualEntry) {
                    setPaymentMethod(method)
                  }
                }
              }

              // With an empty list there is nothing selected to validate, so any expiration error
              // is cleared.
              if (paymentMethods.paymentMethods?.isEmpty()!!) view?.clearExpirationError()

              view?.showContent()
            },
            {
              // contractId is non-empty only after loadContract emitted, so the caches are cleared
              // only if that step got that far.
              if (this.contractId.isNotEmpty()) clearContractsAndEligibility()

              handleGlobalError(ErrorMapper.map(it), true)
            })

    addDisposable(aoDisposable)
  }

  // Marks the current selection as typed in; buildPayment reads this flag.
  fun setManualEntry(entry: Boolean) {
    manualEntry = entry
  }

  // Records the method and clears the manual flag, then shows its nickname when present. Cards are
  // checked for expiry and ownership; for example, a valid card whose ownership is UNDEFINED
  // clears the expiry error and shows the ownership prompt. Any other method type only clears the
  // expiry error.
  fun setPaymentMethod(paymentMethod: PaymentMethod) {
    selectedPaymentMethod = paymentMethod
    manualEntry = false
    paymentMethod.nickname?.let { view?.setPaymentMethodName(it) }
    if(paymentMethod.type == TypeEnum.CREDIT_CARD || paymentMethod.type == TypeEnum.DEBIT_CARD) {
      if (!CreditCardValidator.expirationDateIsValid((paymentMethod.expDate)))
        view?.showExpirationError(paymentMethod.expDate ?: "")
      else
        view?.clearExpirationError()

      if(paymentMethod.isCardAOOwned === PaymentMethod.PoofType.UNDEFINED)
        view?.showCardOwnershipPrompt()
      else
        view?.hideCardOwnershipPrompt()
    } else
      view?.clearExpirationError()
  }

  // Writes TRUE or FALSE onto the selected method object itself, where submit later reads it; does
  // nothing when no method is selected.
  fun setCardAoOwned(aoOwned: Boolean) {
    selectedPaymentMethod?.isCardAOOwned = if(aoOwned) PaymentMethod.PoofType.TRUE else PaymentMethod.PoofType.FALSE
  }

  // Builds the picker items with setPaymentMethod as the selection callback, the current id to
  // mark the selection, and an add-new action that opens the add-payment screen.
  fun showPaymentMethodPicker() {
    val payment = selectedPaymentMethod
    val disposable = paymentMethodsManager.loadPaymentMethodItems(
        ::setPaymentMethod,
        payment?.id,
        RunnableAction { openAddPaymentScreen() }, emptyList())

    view?.showAddPaymentSheet(resourceStringManager.getString(R.string.add_payment_method), disposable)
  }

  // Builds the review model from the amount, today's date, the nickname and a flag that is true
  // only for checking accounts. The edit action does nothing, while the authorize action submits
  // totalAmount (or zero) with the card ownership (or UNKNOWN).
  fun showEditPaymentDialog(expDate: String) {
    val dateDisplay = QuickPayOverviewViewModel(
        totalAmount,
        LocalDate.now(),
        selectedPaymentMethod?.nickname,
        selectedPaymentMethod?.type === TypeEnum.CHECKING_ACCOUNT)

    view?.showPaymentEditor(dateDisplay, ValueAction("edit pay") { _: String -> },
        ValueAction("authorize pay") { _: String ->
          submitPayment(totalAmount ?: BigDecimal.ZERO, expDate, selectedPaymentMethod?.isCardAOOwned ?: PaymentMethod.PoofType.UNKNOWN)
        })

    trackReviewPayment()
  }

  // Page view that marks the start of the self-service JUMP payment flow, with
  // selfServiceInitiation set to "1".
  fun trackPaymentStart() {
    val analyticsTracker = analytics
    val params = AnalyticsTracker.AnalyticsParams()
    params.put("app.siteSection", "MyCarrierApp")
    params.put("app.siteSubSection", "Devices and Plan")
    params.put("app.selfServiceType", "JUMP Payment")
    params.put("app.selfServiceInitiation", "1")

    analyticsTracker.trackPage("JUMP Payment", params.build())

  }

  // Keeps the account id alongside the matched subscription so the zip can use both.
  private class SubscriptionPairMapper(val accountId: String): Function<AccountSubscription, Pair<String, AccountSubscription>> {
    override fun apply(it: AccountSubscription): Pair<String, AccountSubscription> {
      return Pair(accountId, it)
    }
  }

  // Passes only the subscription whose id equals the given one.
  private class SubscriptionIdFilter(val subscriptionIdToMatch: String): Predicate<AccountSubscription> {
    override fun test(it: AccountSubscription): Boolean {
      return it.id == subscriptionIdToMatch
    }
  }
  // singleOrError fails the load when zero contracts match or when more than one does.
  private class ContractIdFilter(val contractIdToMatch: String) : Function<ContractResponse, SingleSource<out Contract>> {
    override fun apply(t: ContractResponse): SingleSource<out Contract> {
      return Observable.fromIterable(t.contracts)
          .filter { contract -> contract.contractId == contractIdToMatch }
          .singleOrError()
    }
  }
  // Emits a subscription list item by item so it can be filtered.
  private object SubscriptionListFlattener: Function<List<AccountSubscription>, Observable<AccountSubscription>> {
    override fun apply(it: List<AccountSubscription>): Observable<AccountSubscription> {
      return Observable.fromIterable(it)
    }
  }

  private object SubscriptionFlattener: Function<List<AccountSubscription>, Observable<AccountSubscription>> {
    override fun apply(t: List<AccountSubscription>): Observable<AccountSubscription> {
      return Observable.fromIterable(t)
    }
  }
  // Overwrites the payment's number with the token from the tokenizer response.
  private class TokenResponseConsumer(val payment: Payment) : Function<TokenizerResponse, Unit> {
    fun setNumberFromToken(t: TokenizerResponse) {
      payment.number = t.token
    }


    override fun apply(t: TokenizerResponse) {
      setNumberFromToken(t)
    }

  }

  // Logs the edit click, then starts AddPaymentMethodActivity for a result with request code 1 and
  // oneTimePayment set to true.
  private fun openAddPaymentScreen() {
    trackEditPaymentClick()
    val extras = Bundle()
    extras.putBoolean("oneTimePayment", true);
    view?.makeActivityForResultAction(AddPaymentMethodActivity::class.java, extras, 1)?.execute()
  }

  // Shows progress, builds the payment from the current selection, then sends it as a partial
  // payment for contractId and subscriptionId.
  private fun submitPayment(amount: BigDecimal, expirationDate: String, cardAOOwned: PaymentMethod.PoofType) {
    view?.showProgress(resourceStringManager.getString(R.string.progress_message))

    val newPayment = Payment()
    val callback = buildPayment(newPayment, amount, expirationDate, cardAOOwned)
        // Credit and debit card payments request an ephemeral token first
        .flatMap { payment ->
          if (selectedPaymentMethod?.type != TypeEnum.CREDIT_CARD &&
              selectedPaymentMethod?.type != TypeEnum.DEBIT_CARD)
            // Payments that are not by card go on unchanged.
            return@flatMap Single.just<Payment>(payment)

          if (payment.number != null) {
            paymentMethodsInteractor.getEphemeralToken(TokenizerRequest(newPayment.number!!))
                .map(TokenResponseConsumer(payment))
          }

          Single.just<Payment>(payment)
        }
        // Then we can send the payment
        .flatMap({ finalizedPayment ->
          paymentsInteractor.partialPayment(contractId, subscriptionId, finalizedPayment)
        })
        .subscribe(
            { paymentConfirmation ->
              clearContractsAndEligibility()
              // The confirmation gets a number prefixed with "#", the formatted amount, today's
              // date followed by the localized "today" label, and the method nickname.
              view?.hideProgress()

              val confirmationData = PaymentConfirmationData(PaymentType.ONE_TIME, "#" + paymentConfirmation.confirmation,
                  Money.of(amount).toString(), LocalDate.now().format(EditPaymentsPresenter.dateFormatter) + " (" +
                  resourceStringManager.getString(R.string.today) + ")", selectedPaymentMethod?.nickname ?: "")

              // The payment type label, device group and delay message go to the confirmation as
              // plain strings.
              view?.showPaymentConfirmation(confirmationData, getPaymentTypeLabel(selectedPaymentMethod ?: PaymentMethod()), deviceType, jumpJodPage?.paymentTransationDelayMessage ?: "")
            },
            { error ->
              clearContractsAndEligibility()
              view?.hideProgress()
              clearViewState()
              // The mapped error goes to the view's analytics hook.
              view?.getAnalyticsPair(ErrorMapper.map(error))
            })

    addDisposable(callback)
  }


  // Drops cached contracts and upgrade eligibility for the current contract and subscription ids.
  private fun clearContractsAndEligibility() {
    contractInteractor.clearContractsByStatus(contractId, subscriptionId)
    upgradeEligibilityInteractor.clearUpgradeEligibility(contractId, subscriptionId)
  }

  // Zips the matching subscription, the payment methods and the shop devices content for the
  // current locale. It records the device group as a side effect and returns the payment methods
  // unchanged; a subscription with a null deviceType makes the whole zip fail.
  private fun buildSubscriptionAndMethods(accountId: String, subId: String): Single<PaymentMethods> {
    return Single.zip(
        getAccountSubscriptionsInteractor.getSubscriptions(accountId)
            .flatMapObservable(SubscriptionFlattener)
            .filter(SubscriptionIdFilter(subId))
            .firstOrError()
        , loadPaymentMethods(), shopDevicesContentInteractor.getShopDevicesContent(
        LocaleUtil.getLanguageCountryCode()),
        Function3 { subscriptions: AccountSubscription, paymentMethods: PaymentMethods, shopDevices: ShopDevicesContent ->
          val deviceType: AccountSubscription.DeviceType = subscriptions.deviceType!!

          val group = shopDevices.getShopGroup(deviceType)
          // With no matching shop group, deviceType falls back to UNKNOWN.
          this.deviceType = group?.key?.name ?: AccountSubscription.DeviceType.UNKNOWN.name

          paymentMethods
        })
  }

  // Card types map to "Credit Debit Card"; any other type, including a checking account or no
  // type, maps to "ACH".
  private fun getPaymentTypeLabel(paymentMethod: PaymentMethod): String {
    return if (paymentMethod.type === TypeEnum.CREDIT_CARD || paymentMethod.type === TypeEnum.DEBIT_CARD)
      "Credit Debit Card"
    else
      "ACH"
  }

  // Builds a JumpJodPage from the raw component map returned by the content service.
  private object JumpJodPageFactory: (Map<String, Any?>) -> JumpJodPage {
    override fun invoke(it: Map<String, Any?>): JumpJodPage {
      return JumpJodPage(it)
    }
  }

  // Fetches contracts for the account and subscription and keeps the one whose id matches
  // contractIdToMatch.
  private fun loadContract(subId: String, contractIdToMatch: String): Single<Contract> {
    return userInteractor.accountId
        .doOnSuccess { contractId = it }
        .flatMap { acctId ->
          contractInteractor.getContracts(acctId, subId)
        }
        .flatMap(ContractIdFilter(contractIdToMatch))
  }

  // On error, an empty DeviceDetailsResponse lets the zip still complete, and the device fields
  // fall back to defaults.
  private fun fetchDeviceDetails(ensembleId: String): Single<DeviceDetailsResponse> {
    return deviceDetailsInteractor.getDeviceDetails(ensembleId).onErrorReturn(DeviceDetailsErrorFallback)
  }

  private object DeviceDetailsErrorFallback: Function<Throwable, DeviceDetailsResponse> {
    override fun apply(t: Throwable): DeviceDetailsResponse {
      // The error is printed and swallowed, so it never reaches the load's error branch.
      t.printStackTrace()
      return DeviceDetailsResponse()
    }
  }

  // Returns an empty string for default SKU color data; otherwise it joins the environment's AEM
  // base URL and the SKU image path.
  private fun resolveDeviceImageUrl(deviceDetailsResponse: DeviceDetailsResponse, ensembleId: String): String {
    var imageUrl = ""
    val skuColorData = deviceDetailsResponse.getSkuColorDataForEnsembleId(ensembleId)
    if (!skuColorData.isDefault) {
      imageUrl = environmentsInteractor.getEnvironment().baseAEMUrl + skuColorData.skuImagePath
    }
    return imageUrl
  }

  private fun fetchJumpPage(): Single<JumpJodPage> {
    // The page component is converted to a Single so it fits the five-way zip.
    return aemCareContentInteractor.getPageComponent(JumpJodPageFactory, CarePage.EARLY_UPGRADE, CarePageComponent.JUMP_PAYMENT).toSingle()
  }

  private fun loadPaymentMethods(): Single<PaymentMethods> {
    // Resolves the account id, then fetches that account's payment methods.
    return userInteractor.accountId.flatMap { paymentMethodsInteractor.getPaymentMethods(it) }
  }

  // A lease sequence number wins over a loan one; for example, lease 2 with loan 5 gives "2", and
  // a contract with neither gives an empty string.
  private fun getSequenceNumber(contract: Contract): String {
    return if (contract.leaseSequenceNumber != null) {
      contract.leaseSequenceNumber.toString()
    } else if (contract.loanSequenceNumber != null) {
      contract.loanSequenceNumber.toString()
    } else {
      ""
    }
  }

  // With forceRefresh set, the cached eligibility is cleared before fetching; by default the
  // interactor is free to reuse what it holds.
  private fun loadUpgradeStatus(accountId: String, contractId: String, forceRefresh: Boolean = false): Single<AccountUpgradeStatus> {
    if (forceRefresh) {
      getAccountUpgradeEligibilityInteractor.clearUpgradeEligibility(accountId, contractId)
    }

    return getAccountUpgradeEligibilityInteractor.getUpgradeEligibility(accountId, contractId)
  }

  // Fills the payment from the selected method and returns it already complete. Card ownership
  // becomes true only for PoofType.TRUE, so FALSE, UNDEFINED and UNKNOWN all send false, and
  // non-card types leave it unset.
  private fun buildPayment(payment: Payment, amount: BigDecimal, expDate: String?, cardAOOwned: PaymentMethod.PoofType?): Single<Payment> {
    payment.amount = amount
    payment.type = selectedPaymentMethod?.type.toString()
    payment.sequenceNumber = getSequenceNumber(contract!!)

    if (selectedPaymentMethod?.type === TypeEnum.CREDIT_CARD) {
      payment.isCardAOOwned = cardAOOwned == PaymentMethod.PoofType.TRUE;
    } else if (selectedPaymentMethod?.type === TypeEnum.DEBIT_CARD) {
      payment.isCardAOOwned = (
          (cardAOOwned == PaymentMethod.PoofType.TRUE));
    }

    // Typed-in cards send number, security code and expiry; other typed-in methods send number and
    // routing number.
    if (manualEntry) {
      when (selectedPaymentMethod?.type) {
        TypeEnum.CREDIT_CARD, TypeEnum.DEBIT_CARD -> {
          payment.number = selectedPaymentMethod?.number
          payment.securityCode = selectedPaymentMethod?.securityCode
          payment.expirationDate = selectedPaymentMethod?.expDate

          return Single.just(payment)
        }

        else -> {
          payment.number = selectedPaymentMethod?.number
          payment.routingNumber = selectedPaymentMethod?.routingNumber
        }
      }
    } else {
      // Saved methods are referenced by id; for cards, the expiry passed in is sent only when it
      // is non-empty.
      payment.paymentMethodId = selectedPaymentMethod?.id
      when (selectedPaymentMethod?.type) {
        TypeEnum.CREDIT_CARD, TypeEnum.DEBIT_CARD -> {
          if (!TextUtils.isEmpty(expDate))
            payment.expirationDate = expDate
        }

        else -> {
          // no-op
        }
      }
    }

    return Single.just(payment)
  }

  // Click event logged when the add-payment screen is opened from the picker.
  private fun trackEditPaymentClick() {
    val analyticsTracker = analytics
    val params = AnalyticsTracker.AnalyticsParams()
    params.put("app.siteSection", "MyCarrierApp")
    params.put("app.siteSubSection", "Devices and Plan")
    params.put("app.pageNameForOnclick", "JUMP Payment")
    params.put("app.widgetInteraction", "Edit Payment")

    analyticsTracker.trackEvent("JUMP Payment - ", "Edit Payment", params.build())
  }
  // Page view logged each time the review dialog opens.
  private fun trackReviewPayment() {
    val analyticsTracker = analytics
    val params = AnalyticsTracker.AnalyticsParams()
    params.put("app.siteSection", "MyCarrierApp")
    params.put("app.siteSubSection", "Devices and Plan")

    analyticsTracker?.trackPage("Review JUMP Payment", params.build());
  }

  // Screen operations this presenter drives, in addition to the shared account view operations.
  interface EarlyUpgradeView : AccountView {
    fun showDeviceDetails(deviceName: String, color: String, capacity: String, imageUrl: String, account: String)

    fun clearExpirationError()

    fun showExpirationError(expirationDate: String)

    fun showAddPaymentSheet(title: String, sheetItems: Single<Pair<List<ListItem>, Int>>)

    /**
     * Takes the review model plus the edit action and the authorize action.
     */
    fun showPaymentEditor(dateDisplay: QuickPayOverviewViewModel,
                          editPayment: ClickAction,
                          actionButton: ClickAction)

    fun setPaymentMethodName(nickname: String)

    fun resetState()

    fun showContent()

    /**
     * The last argument receives the content page's transaction delay message.
     */
    fun showPaymentConfirmation(confirmation: PaymentConfirmationData, paymentType: String, deviceType: String, title: String)

    fun showJumpAmount(amount: String)

    fun showProgress(text: String)

    fun hideProgress()

    fun showCardOwnershipPrompt()

    fun hideCardOwnershipPrompt()

  }
}
