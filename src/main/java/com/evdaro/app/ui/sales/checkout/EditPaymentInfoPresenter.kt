/*
 * Drives the screen that edits the current order's payment. loadData fetches the form labels, the
 * order's payment and options, and the selected wallet and new cards in one zip, then fills the
 * view from one of four sources. The show methods record in shared fields whether the form is in
 * new-card mode, which wallet card is selected and which billing address applies. savePaymentInfo
 * reads that state, so a show method must have run first. It builds an OrderPayment, swaps a new
 * card's number for an ephemeral token through EphemeralTokenMapper, sends the update and closes
 * the view on success.
 */
package com.evdaro.app.ui.sales.checkout

import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.util.AppLogger
import com.evdaro.care.R
import com.evdaro.core.aem.entities.UpgradePage
import com.evdaro.core.aem.entities.UpgradeSummaryComponentProperties
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor
import com.evdaro.core.payments.entities.TokenizerRequest
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor
import com.evdaro.core.sales.entities.AccountCreditCardInfo
import com.evdaro.core.sales.entities.Address
import com.evdaro.core.sales.entities.OrderCreditCardInfo
import com.evdaro.core.sales.entities.OrderPayment
import com.evdaro.core.sales.entities.OrderPaymentOptions
import com.evdaro.core.sales.entities.PaymentType
import com.evdaro.core.sales.entities.getCardTypeByNumber
import com.evdaro.core.sales.usecases.OrderInteractor
import com.evdaro.core.sales.usecases.SalesInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Single
import io.reactivex.functions.Function5

class EditPaymentInfoPresenter(private val upgradeComponentInteractor: UpgradeComponentInteractor,
                               private val orderInteractor: OrderInteractor,
                               private val salesInteractor: SalesInteractor,
                               private val paymentMethodsInteractor: PaymentMethodsInteractor)
    : BasePresenter<EditPaymentInfoPresenter.EditPaymentInfoView>() {


    /**
     * Payment options from the last successful loadData. Before then it is null, and every default
     * new-card address lookup yields null.
     */
    private var paymentOptions: OrderPaymentOptions? = null

    /**
     * Chooses the branch in savePaymentInfo. It stays false until a show method sets it, so a save
     * before that takes the existing-card path.
     */
    private var isNewCardMode: Boolean = false
    /**
     * Wallet card whose walletEntryUniqueId savePaymentInfo sends in existing-card mode. It must
     * be non-null then, because the save dereferences it with !!.
     */
    private var selectedAccountCard: AccountCreditCardInfo? = null
    private var newCardInfo: OrderCreditCardInfo? = null
    /**
     * Billing address last shown in the form. The save builds its own Address from the entered
     * fields instead of reading this one.
     */
    private var paymentAddress: Address? = null

    /**
     * Resets the analytics page view to this update-payment page each time the view state is
     * cleared.
     */
    override fun clearViewState() {
        analyticsObject = PageViewEvent(PAGE_NAME, PAGE_GROUP, PAGE_CATEGORY_2, PAGE_CATEGORY_3, "Update Order Payment Info", null)
    }

    /**
     * Any failure becomes an empty AccountCreditCardInfo, so a missing selection cannot fail the
     * zip in loadData.
     */
    private fun loadAccountCreditCard(): Single<AccountCreditCardInfo> {
       return salesInteractor.getSelectedAccountCreditCard().toSingle()
               .onErrorResumeNext(Single.just(AccountCreditCardInfo()))
    }

    /**
     * Same fallback as the account card: a failure yields an empty OrderCreditCardInfo rather than
     * an error.
     */
    private fun loadOrderCreditCard(): Single<OrderCreditCardInfo> {
       return salesInteractor.getSelectedOrderCreditCard().toSingle()
               .onErrorResumeNext(Single.just(OrderCreditCardInfo()))
    }

    /**
     * Only a new card that has a number is tokenized, and the mapper then replaces the number with
     * the token. Existing-card payments, and new cards without a number, pass through unchanged. A
     * tokenizer error fails the whole save.
     */
    private fun prepareOrderPayment(payment: OrderPayment): Single<OrderPayment> {
        val cardNumber = payment.orderCreditCardInfo?.cardNumber
        return if (payment.paymentType == PaymentType.NEW_CARD && cardNumber != null) {
            paymentMethodsInteractor.getEphemeralToken(TokenizerRequest(cardNumber))
                    .map(EphemeralTokenMapper(payment))
        } else {
            Single.just(payment)
        }
    }

    /**
     * Copies the content labels into the view; a missing label shows as an empty string.
     */
    private fun showPaymentFormLabels(properties: UpgradeSummaryComponentProperties) {
        view?.setPaymentFormHeader(properties.enterpaymentMethodFormHeader ?: "")
        view?.setNameOnCardLabel(properties.nameOnCardFieldLabel ?: "")
        view?.setCardNumberLabel(properties.cardNumberFieldLabel ?: "")
        view?.setExpirationDateLabel(properties.expirationDateFieldLabel ?: "")
        view?.setCvvLabel(properties.cvvFieldLabel ?: "")
        view?.setBillingAddressHeader(properties.billingAddressHeader ?: "")
        view?.setBillingAddressOneLabel(properties.billingAddressOneFieldLabel ?: "")
        view?.setBillingAddressTwoLabel(properties.billingAddressTwoFieldLabel ?: "")
        view?.setBillingCityLabel(properties.billingAddressCityFieldLabel ?: "")
        view?.setBillingStateLabel(properties.billingAddressStateFieldLabel ?: "")
        view?.setBillingZipLabel(properties.billingAddressZipFieldLabel ?: "")
        view?.setPaymentCancelButtonText(properties.paymentCancelButtonText ?: "")
        view?.setContinueButtonText(properties.continueButtonText ?: "")
    }

    /**
     * Puts the form into new-card mode. Address fields are written only when a default new-card
     * address exists; otherwise the fields keep whatever they already hold. The card number is
     * always cleared and made editable.
     */
    private fun showDefaultNewPaymentAddress() {
        isNewCardMode = true
        paymentAddress = paymentOptions?.newCreditCard?.defaultNewPaymentAddress
        if (paymentAddress != null) {
            view?.setAddress1(paymentAddress?.address1 ?: "")
            view?.setAddress2(paymentAddress?.address2 ?: "")
            view?.setCity(paymentAddress?.city ?: "")
            view?.setState(paymentAddress?.state ?: "")
            view?.setZip(paymentAddress?.zip ?: "")
        }
        view?.setCardNumber("", true, true)
    }

    /**
     * Shows a saved wallet card read-only: the name is empty and disabled, and the number is
     * masked to its last four digits, so a number ending 4242 shows as "**** 4242". The CVV is
     * left empty with the card type's length, or 3 when there is no type.
     */
    private fun showExistingCardInfo(creditCard: AccountCreditCardInfo, payment: OrderPayment) {
        isNewCardMode = false
        selectedAccountCard = creditCard
        view?.setNameOnCard("", false, false)
        view?.setCardNumber("**** " + selectedAccountCard?.creditCardNumber?.takeLast(4), false, true)
        view?.setExpirationDate(selectedAccountCard?.expirationDate ?: "")
        view?.setSecurityCode("", selectedAccountCard?.creditCardType?.cvvLength ?: 3)

        // Keeps the order's own billing address only when the order already pays with this same
        // wallet entry; any other card uses its default wallet address.
        paymentAddress =  if (payment.accountCreditCardInfo != null
                && payment.accountCreditCardInfo?.walletEntryUniqueId == creditCard.walletEntryUniqueId) {
            payment.paymentAddress
        } else {
            creditCard.defaultWalletAddress
        }

        view?.setAddress1(paymentAddress?.address1 ?: "")
        view?.setAddress2(paymentAddress?.address2 ?: "")
        view?.setCity(paymentAddress?.city ?: "")
        view?.setState(paymentAddress?.state ?: "")
        view?.setZip(paymentAddress?.zip ?: "")
    }

    /**
     * Refills the form with a card being entered as new and keeps it in newCardInfo for later.
     */
    private fun showNewCardInfo(creditCard: OrderCreditCardInfo, paymentAddress: Address?) {
        isNewCardMode = true
        newCardInfo = creditCard
        view?.setNameOnCard(newCardInfo?.nameOnCard ?: "", true, true)
        view?.setCardNumber(newCardInfo?.cardNumber ?: "", true, true)
        view?.setExpirationDate(newCardInfo?.expirationDate ?: "")
        view?.setSecurityCode(newCardInfo?.securityCode ?: "", newCardInfo?.creditCardType?.cvvLength
                ?: 3)
        // An address passed in takes precedence; a null one falls back to the default new-card
        // address from the loaded options.
        if (paymentAddress != null) {
            this.paymentAddress = paymentAddress
        } else {
            this.paymentAddress = paymentOptions?.newCreditCard?.defaultNewPaymentAddress
        }
        view?.setAddress1(this.paymentAddress?.address1 ?: "")
        view?.setAddress2(this.paymentAddress?.address2 ?: "")
        view?.setCity(this.paymentAddress?.city ?: "")
        view?.setState(this.paymentAddress?.state ?: "")
        view?.setZip(this.paymentAddress?.zip ?: "")
    }

    /**
     * Restores the form from the order's stored payment. The address fields are written only when
     * the order has an address.
     */
    private fun showPaymentInfo(orderPaymentInformation: OrderPayment?) {
        if (orderPaymentInformation == null) return

        newCardInfo = orderPaymentInformation.orderCreditCardInfo
        selectedAccountCard = orderPaymentInformation.accountCreditCardInfo
        paymentAddress = orderPaymentInformation.paymentAddress

        if (paymentAddress != null) {
            view?.setAddress1(paymentAddress?.address1 ?: "")
            view?.setAddress2(paymentAddress?.address2 ?: "")
            view?.setCity(paymentAddress?.city ?: "")
            view?.setState(paymentAddress?.state ?: "")
            view?.setZip(paymentAddress?.zip ?: "")
        }

        // Card fields are filled only when the stored card has a type, since the CVV length comes
        // from it. A NEW_CARD with no type falls through to the last branch.
        if (orderPaymentInformation.paymentType == PaymentType.NEW_CARD && newCardInfo?.creditCardType != null) {
            isNewCardMode = true
            view?.setNameOnCard(newCardInfo?.nameOnCard ?: "", true, true)
            view?.setCardNumber(newCardInfo?.cardNumber ?: "", true, true)

            view?.setExpirationDate(newCardInfo?.expirationDate ?: "")
            view?.setSecurityCode(newCardInfo?.securityCode ?: "", newCardInfo?.creditCardType?.cvvLength
                    ?: 3)
        } else {
            if (orderPaymentInformation.paymentType == PaymentType.EXISTING_CARD && selectedAccountCard?.creditCardType != null) {
                isNewCardMode = false
                view?.setNameOnCard("", false, false)
                view?.setCardNumber("**** " + selectedAccountCard?.creditCardNumber?.takeLast(4), false, true)
                view?.setExpirationDate(selectedAccountCard?.expirationDate ?: "")
                view?.setSecurityCode("", selectedAccountCard?.creditCardType?.cvvLength
                        ?: 3)
            } else {
                // No usable stored card, so the form stays in new-card mode with whatever card
                // fields it already shows.
                isNewCardMode = true
            }
        }
    }

    /**
     * One Single.zip means the form is filled only after all five sources have answered. A failure
     * in the labels or either order request fails the whole load, while the two card loads fall
     * back to empty objects.
     */
    fun loadData(showDefaultNewPaymentAddress: Boolean) {
        view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message))

        addDisposable(Single.zip(upgradeComponentInteractor.getUpgradeComponents(LocaleUtil.getLanguageCountryCode()),
                orderInteractor.getOrderPaymentInformation("CURRENT"),
                orderInteractor.getOrderPaymentOptions("CURRENT"),
                loadAccountCreditCard(),
                loadOrderCreditCard(),
                Function5 { upgradePage: UpgradePage,
                            orderPaymentInformation: OrderPayment,
                            orderPaymentOptions: OrderPaymentOptions,
                            accountCardInfo: AccountCreditCardInfo,
                            orderCardInfo: OrderCreditCardInfo ->
                    paymentOptions = orderPaymentOptions
                    // Runs inside the zip, before the subscribe callback, so the options are
                    // stored and the labels shown ahead of any field filling.
                    showPaymentFormLabels(upgradePage.findUpgradeSummaryComponentProperties())
                    Pair(orderPaymentInformation, Pair(accountCardInfo, orderCardInfo))
                })
                .subscribe({ (orderPaymentInfo, cardsInfo) ->
                    view?.refreshContent()
                    // Branch order matters. The caller's flag wins; with neither a wallet id nor
                    // an ephemeral token, the order's stored payment is used; a wallet id selects
                    // the existing card; otherwise the order card is shown as new.
                    if (showDefaultNewPaymentAddress) {
                        showDefaultNewPaymentAddress()
                    } else if (cardsInfo.first?.walletEntryUniqueId == null
                            && cardsInfo.second?.cardEphemeralToken == null) {
                        showPaymentInfo(orderPaymentInfo)
                    } else if (cardsInfo.first != null && cardsInfo.first?.walletEntryUniqueId != null && orderPaymentInfo != null) {
                        showExistingCardInfo(cardsInfo.first!!, orderPaymentInfo)
                    } else if (cardsInfo.second != null && orderPaymentInfo != null) {
                        showNewCardInfo(cardsInfo.second!!, orderPaymentInfo.paymentAddress)
                    }

                }, { e ->
                    AppLogger.logDebug("jnr", "Error in EditPaymentInfoPresenter.getData() error=$e")
                    // The error path also refreshes content, then hands the mapped error to the
                    // global handler.
                    view?.refreshContent()
                    handleGlobalError(ErrorMapper.map(e), true)
                }))
    }

    /**
     * Builds the payment from the form fields and the mode left by the show methods, then sends it
     * as the current order's payment.
     */
    fun savePaymentInfo(nameOnCard: String, cardNumber: String, expiration: String, cvv: String, address1: String, address2: String, city: String, state: String, addressZip: String) {

        AppLogger.logDebug("amk", "Credit card type ${getCardTypeByNumber(cardNumber)}")

        val address = Address()
        address.address1 = address1
        address.address2 = address2
        address.city = city
        address.state = state
        address.zip = addressZip

        val paymentInformation = OrderPayment().apply {
            // New-card mode sends the full card and derives its type from the number.
            // Existing-card mode sends only the CVV, the expiry and the selected wallet entry id.
            if (isNewCardMode) {
                paymentType = PaymentType.NEW_CARD

                orderCreditCardInfo = OrderCreditCardInfo().apply {
                    this.nameOnCard = nameOnCard
                    this.cardNumber = cardNumber
                    this.expirationDate = expiration
                    this.securityCode = cvv
                    creditCardType = getCardTypeByNumber(cardNumber)
                }
            } else {
                paymentType = PaymentType.EXISTING_CARD

                accountCreditCardInfo = AccountCreditCardInfo().apply {
                    this.securityCode = cvv
                    this.expirationDate = expiration
                    this.walletEntryUniqueId = selectedAccountCard!!.walletEntryUniqueId
                }
            }

            // Inside apply this resolves to the OrderPayment's paymentAddress, not to the
            // presenter's field of the same name.
            paymentAddress = address
        }

        view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message))

        // Tokenizes first for new cards, then updates the order; the update starts only after the
        // token is in place.
        val disposable = prepareOrderPayment(paymentInformation)
                .flatMapCompletable { orderPayment ->
                    orderInteractor
                            .updateOrderPaymentInformation("CURRENT", orderPayment)
                }
                .subscribe({
                    view?.refreshContent()
                    // Clears the address passed to saveNewAddress at the end of this method, once
                    // the update has completed.
                    salesInteractor.clearNewAddress()
                    view?.showSaveResult(true)
                    view?.finish()
                }, { throwable ->
                    handleGlobalError(ErrorMapper.map(throwable))
                })
        addDisposable(disposable)

        // Runs as soon as the chain is subscribed, not after the update finishes, so the entered
        // address reaches saveNewAddress even if the update later fails.
        salesInteractor.saveNewAddress(address)

    }

    /**
     * Form contract. The two Boolean flags on the name and number setters let a wallet card be
     * shown read-only while a new card stays editable.
     */
    interface EditPaymentInfoView : AccountView {

        fun setPaymentFormHeader(label: String)
        fun setNameOnCard(creditCard: String, enabled: Boolean, clickable: Boolean)
        fun setCardNumber(creditCardNumber: String, enabled: Boolean, clickable: Boolean)
        fun setExpirationDate(expDate: String)
        fun setSecurityCode(securityCode: String, cardLength: Int)
        fun setAddress1(address1: String)
        fun setAddress2(address2: String)
        fun setCity(city: String)
        fun setState(state: String)
        fun setZip(zip: String)
        fun showSaveResult(success: Boolean)
        fun finish()

        //Set labels
        fun setNameOnCardLabel(label: String)
        fun setCardNumberLabel(label: String)
        fun setExpirationDateLabel(label: String)
        fun setCvvLabel(label: String)
        fun setBillingAddressHeader(label: String)
        fun setBillingAddressOneLabel(label: String)
        fun setBillingAddressTwoLabel(label: String)
        fun setBillingCityLabel(label: String)
        fun setBillingStateLabel(label: String)
        fun setBillingZipLabel(label: String)
        fun setPaymentCancelButtonText(label: String)
        fun setContinueButtonText(label: String)
    }

    companion object {
        /**
         * Fixed analytics page fields used by clearViewState.
         */
        private const val PAGE_NAME = "MySprintApp"
        private const val PAGE_GROUP = "eStore"
        private const val PAGE_CATEGORY_2 = "Checkout"
        private const val PAGE_CATEGORY_3 = "Upgrade"
    }

}
