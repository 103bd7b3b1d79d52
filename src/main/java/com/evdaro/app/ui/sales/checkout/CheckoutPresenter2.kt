/*
 * Presenter for a checkout summary screen that assembles one scrolling list of section rows
 * (device summary, account contact, delivery, payment card, agreements and, when offered, an
 * auto-upgrade checkbox) in a shared CheckoutAdapter. loadCheckoutPage must run first: it loads
 * the locale config, the "CURRENT" cart and its device details, then the order status, and only
 * after that the section data, because applyOrderStatus sets the flags that decide which agreement
 * templates are fetched and which rows can be edited. The per-section load methods later rebuild a
 * single row and put it back at the index recorded during that first build. Three BehaviorSubjects
 * carry each section's completeness to the InputValidator. submitOrder pushes the agreement and
 * payment updates together, reads the status again, and submits only when nothing is reported
 * incomplete, with analytics events sent along the way.
 */
package com.evdaro.app.ui.sales.checkout

import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.AnalyticsTracker.AnalyticsParams
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.analytics.UrlEncoder
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ErrorCallback
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.actions.ValueAction
import com.evdaro.app.mvp.common.ErrorModel
import com.evdaro.app.base.viewmodel.DeviceItem3 as AgreementListItem
import com.evdaro.app.base.viewmodel.ContactItem as CreditCardListItem
import com.evdaro.app.base.viewmodel.LabelActionItem
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListAdapter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.cart.CartItemDetailsLoader
import com.evdaro.app.ui.sales.checkout.choice.AgreementsItem
import com.evdaro.app.ui.sales.checkout.choice.CardItem
import com.evdaro.app.ui.sales.checkout.choice.CheckBoxItem
import com.evdaro.app.ui.sales.checkout.choice.ContactItem
import com.evdaro.app.ui.sales.checkout.choice.DeliveryItem
import com.evdaro.app.ui.sales.checkout.choice.DeviceSummary
import com.evdaro.app.ui.sales.checkout.items.CheckoutAdapter
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.Money
import com.evdaro.app.util.RxTransformers
import com.evdaro.app.util.rx.toListAdapterItemsList
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R
import com.evdaro.core.aem.entities.AEMConfig
import com.evdaro.core.aem.entities.AEMShipping
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.entities.MultiCartComponentProperties
import com.evdaro.core.aem.entities.UpgradeSummaryComponentProperties
import com.evdaro.core.aem.usecases.GetConfigInteractor
import com.evdaro.core.aem.usecases.ShippingOptionsInteractor
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor
import com.evdaro.core.sales.entities.AccountCreditCardInfo
import com.evdaro.core.sales.entities.Address
import com.evdaro.core.sales.entities.AddressStatusType
import com.evdaro.core.sales.entities.AgreementTemplate
import com.evdaro.core.sales.entities.AgreementTemplates
import com.evdaro.core.sales.entities.AutoUpgradeAgreements
import com.evdaro.core.sales.entities.AutoUpgradeDeviceTemplates
import com.evdaro.core.sales.entities.Cart
import com.evdaro.core.sales.entities.CartPackage
import com.evdaro.core.sales.entities.CreditCardType
import com.evdaro.core.sales.entities.DeliveryOption
import com.evdaro.core.sales.entities.DeviceAgreementTemplate
import com.evdaro.core.sales.entities.DeviceAgreementTemplates
import com.evdaro.core.sales.entities.OrderAccount
import com.evdaro.core.sales.entities.OrderAgreement
import com.evdaro.core.sales.entities.OrderAgreements
import com.evdaro.core.sales.entities.OrderAgreementsNamed
import com.evdaro.core.sales.entities.OrderConfirm
import com.evdaro.core.sales.entities.OrderCreditCardInfo
import com.evdaro.core.sales.entities.OrderDeliveryReqRes
import com.evdaro.core.sales.entities.OrderPayment
import com.evdaro.core.sales.entities.OrderPaymentOptions
import com.evdaro.core.sales.entities.OrderShipping
import com.evdaro.core.sales.entities.OrderStatus
import com.evdaro.core.sales.entities.OrderStatusFieldName
import com.evdaro.core.sales.entities.PaymentType
import com.evdaro.core.sales.entities.ShippingOption
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationDetails
import com.evdaro.core.sales.usecases.OrderInteractor
import com.evdaro.core.sales.usecases.SalesInteractor
import com.evdaro.core.util.LocaleUtil
import app.rx.download.DownloadFailedException
import app.rx.download.ResponseFileWriter
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.subjects.BehaviorSubject
import java.math.BigDecimal
import org.threeten.bp.format.DateTimeFormatter

/**
 * Each constructor argument is copied into a private field in init, except validator, which stays
 * public. As an ErrorCallback, the presenter sends errors reported through onError to the same
 * global error handler its own streams use.
 */
class CheckoutPresenter2(
    aemConfigInteractor: GetConfigInteractor,
    orderInteractor: OrderInteractor,
    upgradeComponentInteractor: UpgradeComponentInteractor,
    shippingOptionsInteractor: ShippingOptionsInteractor,
    salesInteractor: SalesInteractor,
    cartDetailsManager: CartItemDetailsLoader,
    validator: InputValidator
) : BasePresenter<CheckoutPresenter2.CheckoutView>(), ErrorCallback {
    /**
     * Maps a device item id to its loaded details, filled by loadCheckoutPage from the pairs the
     * cart details loader returns. getDeviceGroupName reads it to name devices in the agreement
     * text, and an id with no entry gives an empty name. A later pair with the same key replaces
     * an earlier one.
     */
    private val deviceDetailsById: MutableMap<String, DeviceDetailsResponse> = LinkedHashMap()
    /**
     * One adapter is created per presenter and handed to the view on every loadCheckoutPage call;
     * section reloads swap single rows in it by position instead of rebuilding the list.
     */
    private val listAdapter: CheckoutAdapter = CheckoutAdapter()
    private val aemConfigInteractor: GetConfigInteractor
    private val orderInteractor: OrderInteractor
    private val upgradeComponentInteractor: UpgradeComponentInteractor
    private val shippingOptionsInteractor: ShippingOptionsInteractor
    private val salesInteractor: SalesInteractor
    private val cartDetailsManager: CartItemDetailsLoader
    /**
     * Public so the screen can reach the same validator that the three section subjects are
     * registered with.
     */
    val validator: InputValidator

    /**
     * Each subject holds the latest "section is complete" flag for its section. applyOrderStatus
     * emits a first value, and the matching build*Model method emits again after building its row,
     * so the row's own check overrides the status-based value. Being BehaviorSubjects, a
     * subscriber that arrives later still gets the most recent value.
     */
    private val accountSubject = BehaviorSubject.create<Boolean>()
    private val shippingSubject = BehaviorSubject.create<Boolean>()
    private val paymentSubject = BehaviorSubject.create<Boolean>()

    /**
     * Set by loadCheckoutPage or loadUpgradeSummary. orderType, the analytics methods,
     * clearViewState and the device-name lookups all read it, so calling them before a cart has
     * loaded throws UninitializedPropertyAccessException.
     */
    private lateinit var cart: Cart
    /**
     * Stored by fetchAemConfig; addAutoUpgradeItem reads autoUpgradeDefault from it, and the
     * wireless-terms and eSign actions read their URLs from it.
     */
    private lateinit var aemConfig: AEMConfig
    var analyticsPageTag: String = ""
    var analyticsPageSubTag: String = ""
    /**
     * Holds the delivery type of the last fetched delivery; fetchDeliveryAndOptions overwrites it,
     * deliveryMethodName turns it into an analytics label, and loadShippingSection compares old
     * and new values.
     */
    var deliveryType: String = ""
    /**
     * Card type names joined with "|" across calls to getCreditCardItems. For example, two cards
     * of types A and B give "A|B", and a second call without clearCardTypeName first gives
     * "A|B|A|B".
     */
    private var cardTypeName: String? = null
    /**
     * Cached by fetchOrderPaymentOptions; its newCreditCard.newPaymentAddressType decides whether
     * a new card's payment address may be edited or sent.
     */
    private var paymentOptions: OrderPaymentOptions? = null
    /**
     * When non-null, the order pays with this new card. submitOrder, savePaymentInformation and
     * getChangePaymentMethodView check it before selectedAccountCard, and selectAccountCard and
     * buildPaymentInfoModel clear it when an account card takes over.
     */
    private var newCreditCard: OrderCreditCardInfo? = null
    private var selectedAccountCard: AccountCreditCardInfo? = null
    /**
     * The billing address that savePaymentInformation sends, taken from the payment data or from
     * the chosen card's default wallet address.
     */
    private var paymentAddress: Address? = null
    /**
     * Both are set during the full list build from the upgrade components page; the section reload
     * methods fetch their own copies instead of reading these.
     */
    private lateinit var aemComponent: UpgradeSummaryComponentProperties
    private lateinit var multiCartProps: MultiCartComponentProperties

    /**
     * Every status starts as NOT_AVAILABLE and is replaced each time fetchOrderStatus succeeds.
     * paymentStatus only selects the submitOrder branch, while the others feed the enabled,
     * editable and available flags below.
     */
    private var paymentStatus: OrderStatus.StatusType = OrderStatus.StatusType.NOT_AVAILABLE
    private var shippingStatus: OrderStatus.StatusType = OrderStatus.StatusType.NOT_AVAILABLE
    private var deliveryStatus: OrderStatus.StatusType = OrderStatus.StatusType.NOT_AVAILABLE
    private var contactStatus: OrderStatus.StatusType = OrderStatus.StatusType.NOT_AVAILABLE
    private var billingStatus: OrderStatus.StatusType = OrderStatus.StatusType.NOT_AVAILABLE
    private var termsStatus: OrderStatus.StatusType = OrderStatus.StatusType.NOT_AVAILABLE
    private var deviceAgreementStatus: OrderStatus.StatusType = OrderStatus.StatusType.NOT_AVAILABLE
    private var autoUpgradeStatus: OrderStatus.StatusType = OrderStatus.StatusType.NOT_AVAILABLE
    /**
     * These flags are derived from the statuses in applyOrderStatus. The "available" flags are
     * false only for NOT_AVAILABLE, and "enabled" means the section already counts as complete.
     */
    private var shippingEnabled: Boolean = false
    private var shippingEditable: Boolean = true
    private var deliveryAvailable: Boolean = true
    private var contactEnabled: Boolean = false
    private var contactEditable: Boolean = true
    private var billingAddressEnabled: Boolean = false
    private var billingAvailable: Boolean = true
    private var termsAvailable: Boolean = true
    private var deviceAgreementAvailable: Boolean = true
    private var autoUpgradeAvailable: Boolean = true
    private var autoUpgradeEnrolled: Boolean = false
    private var shippingAddressAlterable: Boolean = false

    /**
     * Row positions recorded while fetchOrderStatusItemList appends rows: summary 0, account 1,
     * shipping 2, payment 3, agreements 4. They stay -1 until the first full build, so the section
     * reloads, selectAccountCard and savePaymentInformation depend on loadCheckoutPage having
     * finished. selectedCardIndex is the highlighted row in the card picker, with -1 used for a
     * new card or no card.
     */
    private var accountIndex: Int = -1
    private var shippingIndex: Int = -1
    private var paymentIndex: Int = -1
    private var summaryIndex: Int = -1
    private var agreementIndex: Int = -1
    private var selectedCardIndex: Int = -1

    /**
     * Callbacks the presenter drives on the screen: editors, dialogs, messages, progress and the
     * list adapter. mapErrorMessage returns a pair whose two parts go to sendErrorToAnalytics.
     */
    interface CheckoutView : AccountView {
        fun showAutoUpgradeDialog(title: String, text: String)
        fun showAccountEditor()
        fun showSalesTerms(url: String)
        fun showInfoMessage(message: String)
        fun showProgressMessage(message: String)
        fun hideProgress()
        fun showPaymentEditor()
        fun showOrderConfirmation()
        fun showEsignTerms(url: String)
        fun setShippingSectionVisible(visible: Boolean)
        fun showAgreementsDialog(
            itemsObservable: Single<Pair<List<ListItem>, Int>>,
            header: String,
            text: String,
            okText: String,
            cancelText: String
        )

        fun showShippingEditor()
        fun openAccountDashboard()
        fun showMessage3(message: String)
        fun setListAdapter(adapter: ListAdapter<*>)
        fun mapErrorMessage(error: ErrorModel): Pair<String, String>
        fun setAddressEditable(editable: Boolean)
        fun showAgreementPdfUrl(path: String)
    }

    /**
     * The constructor arguments can only be stored here because the fields are declared without
     * initialisers.
     */
    init {
        this.aemConfigInteractor = aemConfigInteractor
        this.orderInteractor = orderInteractor
        this.upgradeComponentInteractor = upgradeComponentInteractor
        this.shippingOptionsInteractor = shippingOptionsInteractor
        this.salesInteractor = salesInteractor
        this.cartDetailsManager = cartDetailsManager
        this.validator = validator

        // ids 1..3 tie the account, shipping and payment sections to the validator
        validator.addObservableValidator(1, accountSubject, validator.identity)
        validator.addObservableValidator(2, shippingSubject, validator.identity)
        validator.addObservableValidator(3, paymentSubject, validator.identity)

        // A row's tap (a card's edit, the payment card's change button) runs the action it carries.
        listAdapter.setClickListener { action, _ -> action?.execute() }
    }

    /**
     * Full load: config, then cart, then the cart's device details, then status and all sections;
     * each flatMap begins only after the step before it succeeds. The progress dialog is hidden
     * only on success; a failure at any step goes to handleGlobalError instead.
     */
    fun loadCheckoutPage() {
        view?.setListAdapter(listAdapter)
        view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message))

        addDisposable(
            fetchAemConfig()
                .flatMap { cartInteractor.getCart("CURRENT") }
                .doOnSuccess { theCart -> this.cart = theCart }
                .flatMap { cart1 -> cartDetailsManager.loadCartDevices(cart1) }
                .doOnSuccess { devDetailsList ->
                    putAllPairs(
                        devDetailsList,
                        deviceDetailsById
                    )
                }
                .flatMap { this.fetchOrderStatusItemList() }
                .subscribe(
                    { resultList ->
                        view?.hideProgressDialog()
                        // setItems replaces the whole list. Summary tracking comes after it
                        // because it needs the cart and the deliveryType that the chain has just
                        // set.
                        listAdapter.setItems(resultList)
                        trackCheckoutSummary()
                    },
                    { e -> handleGlobalError(ErrorMapper.toMessage(e), true) })
        )
    }

    /**
     * Status is fetched first, and the eight section requests are only created inside flatMap,
     * after applyOrderStatus has run. That order matters: fetchDeviceAgreementTemplates,
     * fetchTermsAgreementTemplates and the availability checks read flags at call time.
     * Singles.zip waits for all eight, and one failure fails the whole list.
     */
    private fun fetchOrderStatusItemList(): Single<MutableList<ListItem>> {
        val items: MutableList<ListItem> = ArrayList()
        return fetchOrderStatus()
            .flatMap {
                // The zipper adds the rows in a fixed order and records each row's position just
                // before adding it, so the index fields match the list that setItems receives.
                Singles.zip(
                    upgradeComponentInteractor.getUpgradeComponents(LocaleUtil.getLanguageCountryCode()),
                    fetchOrderAccount(),
                    fetchDeliveryAndOptions(),
                    fetchOrderShippingInfo(),
                    fetchOrderPaymentInfo(),
                    fetchOrderPaymentOptions(),
                    fetchDeviceAgreementTemplates(),
                    fetchTermsAgreementTemplates()
                ) { upgradePage, accountInfo, delivery, shippingInfo, payment, options, deviceAgreements, terms ->
                    aemComponent = upgradePage.findUpgradeSummaryComponentProperties()
                    // Stored so the agreements model and later dialogs can use the multi-cart
                    // labels without fetching the page again.
                    multiCartProps = upgradePage.findMultiCartComponentProperties()

                    summaryIndex = items.size
                    items.add(buildDeviceSummaryModel(aemComponent))
                    accountIndex = items.size
                    items.add(buildAccountInfoModel(accountInfo, aemComponent, accountSubject))
                    shippingIndex = items.size
                    items.add(
                        buildShippingInfoModel(
                            accountInfo, delivery.first, delivery.second, shippingInfo.first,
                            shippingInfo.second, aemComponent, shippingSubject
                        )
                    )
                    paymentIndex = items.size
                    items.add(buildPaymentInfoModel(payment, options, aemComponent, paymentSubject))
                    agreementIndex = items.size
                    items.add(
                        buildAgreementsModel(validator, aemComponent, multiCartProps, deviceAgreements, terms)
                    )
                    // The auto-upgrade checkbox is last and no index is kept for it, so no section
                    // reload ever replaces it.
                    addAutoUpgradeItem(items, aemComponent)
                    items
                }
            }
    }

    /**
     * Every section reload goes through here, so each reload refreshes every status and flag
     * before it builds its row.
     */
    private fun fetchOrderStatus(): Single<OrderStatus> {
        return orderInteractor
            .getOrderStatus("CURRENT")
            .doOnSuccess { status: OrderStatus -> this.applyOrderStatus(status) }
    }

    /**
     * Maps each field status in the order status onto the presenter's flags and seeds the shipping
     * and account subjects.
     */
    private fun applyOrderStatus(status: OrderStatus) {
        deliveryStatus = status.getOrderStatusForFieldName(OrderStatusFieldName.DELIVERY_INFO)
        deliveryAvailable = deliveryStatus != OrderStatus.StatusType.NOT_AVAILABLE

        this.shippingStatus = status.getOrderStatusForFieldName(OrderStatusFieldName.SHIPPING_INFO)
        // REQUIRED marks shipping as incomplete but editable, OPTIONAL marks it complete and
        // editable, and any other value (NOT_AVAILABLE included) marks it complete but not
        // editable. buildShippingInfoModel later emits its own enabled value to the same subject.
        when (shippingStatus) {
            OrderStatus.StatusType.REQUIRED -> {
                shippingSubject.onNext(false)
                shippingEnabled = false
                shippingEditable = true
            }

            OrderStatus.StatusType.OPTIONAL -> {
                shippingSubject.onNext(true)
                shippingEnabled = true
                shippingEditable = true
            }

            else -> {
                shippingSubject.onNext(true)
                shippingEnabled = true
                shippingEditable = false
            }
        }

        this.contactStatus = status.getOrderStatusForFieldName(OrderStatusFieldName.CONTACT_INFO)
        // Same three-way mapping as for shipping, applied to the contact section and
        // accountSubject; buildAccountInfoModel replaces the emitted value with its own field
        // check.
        when (contactStatus) {
            OrderStatus.StatusType.REQUIRED -> {
                contactEnabled = false
                accountSubject.onNext(false)
                contactEditable = true
            }

            OrderStatus.StatusType.OPTIONAL -> {
                contactEnabled = true
                accountSubject.onNext(true)
                contactEditable = true
            }

            else -> {
                contactEnabled = true
                accountSubject.onNext(true)
                contactEditable = false
            }
        }

        billingStatus =
            status.getOrderStatusForFieldName(OrderStatusFieldName.BILLING_ADDRESS_INFO)
        // billingAddressEnabled is false only for REQUIRED and billingAvailable is false only for
        // NOT_AVAILABLE. Together with contactEnabled, the first decides whether agreement
        // templates are fetched; the second decides whether the account row can still open its
        // editor.
        billingAddressEnabled = billingStatus != OrderStatus.StatusType.REQUIRED
        billingAvailable = billingStatus != OrderStatus.StatusType.NOT_AVAILABLE

        // The payment status is only kept for submitOrder, which skips saving payment when it is
        // NOT_AVAILABLE.
        paymentStatus = status.getOrderStatusForFieldName(OrderStatusFieldName.PAYMENT_INFO)
        termsStatus =
            status.getOrderStatusForFieldName(OrderStatusFieldName.AGREEMENT_TERMS_INFO)
        // Each "available" flag is true for REQUIRED, OPTIONAL or any status other than
        // NOT_AVAILABLE.
        termsAvailable = termsStatus != OrderStatus.StatusType.NOT_AVAILABLE

        deviceAgreementStatus =
            status.getOrderStatusForFieldName(OrderStatusFieldName.DEVICE_AGREEMENT_INFO)
        deviceAgreementAvailable = deviceAgreementStatus != OrderStatus.StatusType.NOT_AVAILABLE

        autoUpgradeStatus =
            status.getOrderStatusForFieldName(OrderStatusFieldName.AUTO_UPGRADE_AGREEMENT_INFO)
        autoUpgradeAvailable = autoUpgradeStatus != OrderStatus.StatusType.NOT_AVAILABLE
    }

    /**
     * Requests the config for the current language-country code and caches it in aemConfig as a
     * side effect.
     */
    private fun fetchAemConfig(): Single<AEMConfig> {
        return aemConfigInteractor
            .getAEMConfig(LocaleUtil.getLanguageCountryCode())
            .doOnSuccess { aemConfig: AEMConfig -> this.aemConfig = aemConfig }
    }

    /**
     * Reloads the cart and rebuilds only the summary row, so that a changed cart total appears
     * without reloading the other sections. The row goes to summaryIndex, which the full load
     * sets.
     */
    fun loadUpgradeSummary() {
        addDisposable(
            cartInteractor
                .getCart("CURRENT")
                .doOnSuccess { theCart -> this.cart = theCart }
                .flatMap {
                    upgradeComponentInteractor.getUpgradeComponents(LocaleUtil.getLanguageCountryCode())
                }
                .subscribe(
                    { upgradePage ->
                        listAdapter.replaceItem(
                            buildDeviceSummaryModel(upgradePage.findUpgradeSummaryComponentProperties()),
                            summaryIndex
                        )
                    },
                    { e -> handleGlobalError(ErrorMapper.toMessage(e)) }
                )
        )
    }

    /**
     * Reads the cart's total charged today; a missing cart price shows as zero, and missing labels
     * become empty strings.
     */
    private fun buildDeviceSummaryModel(aemDeviceSummary: UpgradeSummaryComponentProperties): DeviceSummary {
        return DeviceSummary(
            aemDeviceSummary.deviceSummaryHeader ?: "",
            aemDeviceSummary.dueTodayLabelText ?: "",
            cart.cartPrice?.todaysTotalCharge ?: BigDecimal.ZERO
        )
    }

    /**
     * Status is read again first so the payment flags are current, then the page, payment data and
     * options are zipped into a fresh card row that replaces the one at paymentIndex.
     */
    fun loadPaymentSection() {
        addDisposable(
            fetchOrderStatus()
                .flatMap {
                    Singles.zip(
                        upgradeComponentInteractor.getUpgradeComponents(LocaleUtil.getLanguageCountryCode()),
                        fetchOrderPaymentInfo(),
                        fetchOrderPaymentOptions()
                    ) { upgradePage, payment, options ->
                        buildPaymentInfoModel(
                            payment, options,
                            upgradePage.findUpgradeSummaryComponentProperties(), paymentSubject
                        )
                    }
                }
                .subscribe({ paymentInformationVM ->
                    listAdapter.replaceItem(
                        paymentInformationVM,
                        paymentIndex
                    )
                }, { e -> handleGlobalError(ErrorMapper.toMessage(e)) })
        )
    }

    /**
     * Same request as fetchOrderPaymentOptions but keeps only the account card list and does not
     * update the cached paymentOptions.
     */
    private fun fetchPaymentAccountCards(): Single<List<AccountCreditCardInfo>> {
        return orderInteractor
            .getOrderPaymentOptions("CURRENT")
            .map { it.accountCreditCards }
    }

    /**
     * Caches the options so that later address-rule checks (checkPaymentAddressType,
     * getChangePaymentMethodView, savePaymentInformation) can read them.
     */
    private fun fetchOrderPaymentOptions(): Single<OrderPaymentOptions> {
        return orderInteractor
            .getOrderPaymentOptions("CURRENT")
            .doOnSuccess { paymentOptions = it }
    }

    private fun fetchOrderPaymentInfo(): Single<OrderPayment> {
        return orderInteractor
            .getOrderPaymentInformation("CURRENT")
    }

    /**
     * Picks the card to show, in this order: the new card when the payment type is NEW_CARD, the
     * server's account card when the type is EXISTING_CARD, otherwise any account card found,
     * otherwise an empty "enter payment" row. As it goes it records the choice in newCreditCard or
     * selectedAccountCard and in salesInteractor, sets paymentAddress, and chooses the link and
     * address actions.
     */
    private fun buildPaymentInfoModel(
        payment: OrderPayment,
        options: OrderPaymentOptions,
        aemDeviceSummary: UpgradeSummaryComponentProperties,
        updateEnabled: BehaviorSubject<Boolean>
    ): CardItem {
        // Defaults used by the card branches. The link opens the payment editor, the plain address
        // action calls setAddressEditable(false) on the view, and addressEditAction hides the
        // shipping section; the branches below can swap or clear them.
        var linkText: String? = aemDeviceSummary.changePaymentMethodLinkText
        var changeCardLinkAction: RunnableAction? = RunnableAction { this.openPaymentEditor() }
        var addressAction: RunnableAction? = RunnableAction { this.setAddressRestricted(false) }
        val addressEditAction = RunnableAction { this.setShippingEnabledView(false) }

        val cards: List<AccountCreditCardInfo> = options.accountCreditCards ?: listOf()
        var existingCardInfo: AccountCreditCardInfo? = payment.accountCreditCardInfo
        val newCardInfo: OrderCreditCardInfo? = payment.orderCreditCardInfo
        val expDate: String
        val cardNumber: String
        val imageName: String
        var cvvLength = 0
        val cardType: String
        var addressText: String?
        val currentPaymentAddress = payment.paymentAddress
        if (currentPaymentAddress != null) {
            paymentAddress = currentPaymentAddress
            addressText = currentPaymentAddress.displayableAddress
        } else {
            addressText = ""
        }
        // The server's account card is looked up again by walletEntryUniqueId in the options list,
        // so the object shown and saved is the options-list entry. The server's non-empty
        // expiration date is then copied onto that entry. If no entry matches, existingCardInfo
        // becomes null and the fallback below applies.
        if (existingCardInfo != null) {
            val newDate: String? = existingCardInfo.expirationDate
            val walletEntryUniqueId: String? = existingCardInfo.walletEntryUniqueId
            existingCardInfo = findCreditCardById(walletEntryUniqueId ?: "", cards)
            if (!newDate.isNullOrEmpty() && existingCardInfo != null) existingCardInfo.expirationDate = newDate
            this.newCreditCard = null
        } else {
            this.selectedAccountCard = null
        }

        val enterPaymentAddressType: AddressStatusType? = options.newCreditCard?.newPaymentAddressType

        // With no matching card, the first account card is used. For example, payment data without
        // an account card and options [A, B] shows A, unless a new card is present.
        if (existingCardInfo == null && cards.isNotEmpty()) existingCardInfo = cards[0]

        // New card branch. The last four characters of the ephemeral token are shown, e.g. a token
        // ending "4821" displays "4821". The CVV length defaults to 3 when the card type is
        // unknown, and the change link is kept only if account cards exist to switch to.
        if (payment.paymentType === PaymentType.NEW_CARD && newCardInfo != null) {
            this.selectedCardIndex = -1
            this.newCreditCard = newCardInfo
            cardNumber = newCardInfo.cardEphemeralToken?.takeLast(4) ?: ""
            imageName = newCardInfo.creditCardType?.imageName ?: ""
            cardType = newCardInfo.creditCardType?.name ?: ""
            expDate = newCardInfo.expirationDate ?: ""
            cvvLength = newCardInfo.creditCardType?.cvvLength ?: 3
            // The address can be edited unless the options forbid a new-card payment address; a
            // null type also allows editing.
            if (enterPaymentAddressType != AddressStatusType.NOT_ALLOWED) addressAction = addressEditAction
            changeCardLinkAction = if (cards.isNotEmpty()) RunnableAction { this.openPaymentEditor() } else null
            salesInteractor.saveSelectedOrderCreditCard(newCardInfo)
        } else if (payment.paymentType === PaymentType.EXISTING_CARD && existingCardInfo != null) {
            AppLogger.logDebug("abc", "EXISTING CARD " + existingCardInfo.walletEntryUniqueId)
            selectedAccountCard = existingCardInfo
            cardNumber = existingCardInfo.creditCardNumber ?: ""
            imageName = existingCardInfo.creditCardType?.imageName ?: ""
            cardType = existingCardInfo.creditCardType?.name ?: CreditCardType.UNKNOWN.name
            expDate = existingCardInfo.expirationDate ?: ""
            existingCardInfo.creditCardType?.let {
                cvvLength = it.cvvLength
            }
            if (existingCardInfo.walletPaymentAddressType != AddressStatusType.NOT_ALLOWED)
                addressAction = addressEditAction
            salesInteractor.saveSelectedAccountCreditCard(existingCardInfo)
        } else if (existingCardInfo != null) {
            selectedAccountCard = existingCardInfo
            cardNumber = existingCardInfo.creditCardNumber ?: ""
            imageName = existingCardInfo.creditCardType?.imageName ?: ""
            cardType = existingCardInfo.creditCardType?.name ?: CreditCardType.UNKNOWN.name
            expDate = existingCardInfo.expirationDate ?: ""
            existingCardInfo.creditCardType?.let {
                cvvLength = it.cvvLength
            }
            this.paymentAddress = existingCardInfo.defaultWalletAddress
            addressText = existingCardInfo.defaultWalletAddress?.displayableAddress ?: ""
            if (existingCardInfo.walletPaymentAddressType != AddressStatusType.NOT_ALLOWED)
                addressAction = addressEditAction
            salesInteractor.saveSelectedAccountCreditCard(existingCardInfo)
        } else {
            changeCardLinkAction = RunnableAction { this.checkPaymentAddressType() }
            linkText = aemDeviceSummary.enterPaymentMethodLinkText
            salesInteractor.clearSelectedCreditCards()
            selectedCardIndex = -1
            cardNumber = ""
            cardType = ""
            imageName = ""
            expDate = ""
            cvvLength = 3
            addressAction = null
        }
        // The nickname is type and number joined by a space, so an empty card shows as a single
        // space.
        val cardItem = CardItem(
            aemDeviceSummary.paymentInfoHeader ?: "",
            imageName,
            "$cardType $cardNumber",
            aemDeviceSummary.expirationDateFieldLabel ?: "",
            expDate,
            aemDeviceSummary.cvvFieldLabel ?: "",
            aemDeviceSummary.incompleteLabelText ?: "", linkText ?: "",
            addressText, changeCardLinkAction,
            updateEnabled, cvvLength, addressAction
        )
        // The row's required-field check feeds paymentSubject, which is validator id 3.
        updateEnabled.onNext(!cardItem.hasEmptyRequiredFields())
        return cardItem
    }

    private fun notifyCartReturn() {
        view?.openAccountDashboard()
    }

    private fun openPaymentEditor() {
        view?.showPaymentEditor()
    }

    /**
     * Linear scan that returns the first card whose walletEntryUniqueId equals id, or null when
     * none does.
     */
    private fun findCreditCardById(
        id: String,
        cardsList: List<AccountCreditCardInfo>
    ): AccountCreditCardInfo? {
        for (card in cardsList) if (card.walletEntryUniqueId == id) return card
        return null
    }

    /**
     * Called from a card row in the picker built by getCreditCardItems. Instead of rebuilding, it
     * edits the CardItem already at paymentIndex in place and then asks the adapter to redraw that
     * one position. The cast assumes the payment row is at that index, so the full load must have
     * run.
     */
    private fun selectAccountCard(cardInfo: AccountCreditCardInfo, position: Int) {
        this.newCreditCard = null
        selectedAccountCard = cardInfo
        selectedCardIndex = position
        salesInteractor.saveSelectedAccountCreditCard(cardInfo)
        AppLogger.logDebug("abc", "CARD SELECTED at $position")

        val cardItem = listAdapter.getItem(paymentIndex) as CardItem
        cardItem.setCardIconName(cardInfo.creditCardType?.imageName ?: "")
        cardItem.setExpirationDate(cardInfo.expirationDate ?: "")
        cardItem.setNickname("${cardInfo.creditCardType?.name ?: CreditCardType.UNKNOWN.name} ${cardInfo.creditCardNumber ?: ""}")
        // An unknown card type sets the CVV limit to 0 here, whereas buildPaymentInfoModel leaves
        // it at its default.
        cardItem.setMaxDigits(cardInfo.creditCardType?.cvvLength ?: 0)
        cardItem.setAddress(cardInfo.defaultWalletAddress?.displayableAddress ?: "")
        this.paymentAddress = cardInfo.defaultWalletAddress

        listAdapter.notifyItemChanged(paymentIndex)

        // An analytics click event "Clicked - <type name>" is sent only when the card has a type.
        if (cardInfo.creditCardType != null) trackPageAction(
            "Clicked",
            cardInfo.creditCardType?.name
        )
        else AppLogger.logDebug("xyz", "analytics - click card action info was null")
    }

    /**
     * Sends nothing unless both parts are present; otherwise the action name is "event - value".
     */
    private fun trackPageAction(event: String?, value: String?) {
        if (event != null && value != null) {
            val action = "$event - $value"
            val params = AnalyticsParams()
            params.put("app.siteSection", "MyExampleApp")
            params.put("app.siteSubSection", "eStore")
            params.put("app.siteSubSubSection", "Checkout")
            analytics.trackAction(action, "eStore", params.build())
        }
    }

    /**
     * The current payment's address rule picks the screen: the new card's rule from the cached
     * options if one is set, otherwise the selected account card's rule. NOT_ALLOWED gives
     * OnetimePaymentActivity and anything else, null included, gives EditPaymentInfoActivity. The
     * result is null when no view is attached.
     */
    fun getChangePaymentMethodView(): ClickAction? {
        val addressStatusType: AddressStatusType? = if (this.newCreditCard != null)
            paymentOptions?.newCreditCard?.newPaymentAddressType
        else selectedAccountCard?.walletPaymentAddressType
        return if (addressStatusType == AddressStatusType.NOT_ALLOWED) view?.makeActivityAction(
            OnetimePaymentActivity::class.java, null
        )
        else view?.makeActivityAction(
            EditPaymentInfoActivity::class.java, null
        )
    }

    /**
     * When auto-upgrade is not available, an empty template list is returned without a request, so
     * acceptAutoUpgradeAgreements has nothing to send.
     */
    private fun fetchAutoUpgradeOptions(): Single<AutoUpgradeDeviceTemplates> {
        return if (autoUpgradeAvailable) orderInteractor.getAutoUpgradeAgreementOptions("CURRENT")
        else Single.just(AutoUpgradeDeviceTemplates(listOf()))
    }

    /**
     * Maps the cart's type code to the label used as the prefix of analytics names, e.g. "UPG"
     * gives "Upgrade" and then "Upgrade - Summary". Unknown codes give an empty string.
     */
    val orderType: String
        get() {
            when (cart.cartType) {
                "AO" -> return "Accessory Only"
                "MOT" -> return "Mixed Order Type"
                "GROSS_ADD" -> return "Gross Add"
                "UPG" -> return "Upgrade"
            }
            return ""
        }

    /**
     * Builds the card picker. Each account card is paired with its position, and a row is made
     * whose tap calls selectAccountCard with that position. An "add new payment method" row is
     * appended, and the result is paired with the index of the currently selected card. For
     * example, cards [A, B] with B selected give three rows and index 1. If no card matches,
     * selectedCardIndex keeps its earlier value.
     */
    fun getCreditCardItems(): Single<Pair<List<ListItem>, Int>> {
        return fetchPaymentAccountCards()
            .compose(RxTransformers.applySchedulers())
            .flattenAsObservable { cards -> cards.mapIndexed { index, card -> Pair(card, index) } }
            .map<ListItem> { pair ->
                val info = pair.first
                if (selectedAccountCard != null) {
                    if (selectedAccountCard?.walletEntryUniqueId == info.walletEntryUniqueId) {
                        selectedCardIndex = pair.second
                    }
                }
                // Appends this card's type name to the running list sent as nonOfferImpression; a
                // null type name is appended as the text "null" because of string concatenation.
                cardTypeName = if (cardTypeName == null) info.creditCardType?.name
                else cardTypeName + "|" + info.creditCardType?.name
                CreditCardListItem(
                    info.creditCardType?.name ?: "",
                    info.creditCardType?.imageName ?: "",
                    info.creditCardNumber ?: "",
                    false,
                    ValueAction(info) { selectAccountCard(it, pair.second) }
                )
            }
            .compose(toListAdapterItemsList())
            .map { accountCardsItems: List<ListItem> ->
                val items: MutableList<ListItem> = ArrayList()
                items.addAll(accountCardsItems)
                val editListItem =
                    LabelActionItem(
                        resourceStringManager.getString(R.string.add_new_payment_method),
                        RunnableAction { this.checkPaymentAddressType() })
                items.add(editListItem)
                // Analytics for the picker page, carrying the joined card type names.
                trackPageSubTag("Change Payment Method", cardTypeName!!)
                items
            }
            .map { items: MutableList<ListItem> ->
                Pair<List<ListItem>, Int>(
                    items,
                    selectedCardIndex
                )
            }
            .singleOrError()
    }

    /**
     * Refreshes status, then rebuilds the contact row at accountIndex from the account data.
     * Errors are only printed here; they do not reach handleGlobalError.
     */
    fun loadAccountSection() {
        addDisposable(
            fetchOrderStatus()
                .flatMap {
                    Singles.zip(
                        upgradeComponentInteractor.getUpgradeComponents(LocaleUtil.getLanguageCountryCode()),
                        fetchOrderAccount()
                    ) { upgradePage, accountInfo ->
                        buildAccountInfoModel(
                            accountInfo,
                            upgradePage.findUpgradeSummaryComponentProperties(), accountSubject
                        )
                    }
                }
                .subscribe({ accountItem ->
                    listAdapter.replaceItem(
                        accountItem,
                        accountIndex
                    )
                }, { e -> e.printStackTrace() })
        )
    }

    private fun fetchOrderAccount(): Single<OrderAccount> {
        return orderInteractor.getOrderAccountInformation("CURRENT")
    }

    /**
     * The row opens the account editor unless contact cannot be edited and billing is
     * NOT_AVAILABLE, in which case a tap only shows the "not editable" message. Its required-field
     * check then replaces the value applyOrderStatus put on accountSubject.
     */
    private fun buildAccountInfoModel(
        accountInfo: OrderAccount,
        aemDeviceSummary: UpgradeSummaryComponentProperties,
        updateEnabled: BehaviorSubject<Boolean>
    ): ContactItem {
        val title = aemDeviceSummary.personalInfoHeader ?: ""
        val name = accountInfo.name?.fullName ?: ""
        val phone = accountInfo.contact?.phone ?: ""
        val email = accountInfo.contact?.email ?: ""
        val address = accountInfo.address?.displayableAddress ?: ""
        val incomplete = aemDeviceSummary.incompleteLabelText ?: ""
        val action = if (!contactEditable && !billingAvailable) RunnableAction {
            view?.showInfoMessage(
                resourceStringManager.getString(R.string.information_not_editable)
            )
        } else RunnableAction { this.openAccountEditor() }
        val accountItem = ContactItem(
            title, name, phone, email, address,
            incomplete, action
        )
        updateEnabled.onNext(!accountItem.hasEmptyRequiredFields())
        return accountItem
    }

    private fun openAccountEditor() {
        view?.showAccountEditor()
    }

    /**
     * The delivery type is copied before the fetch because fetchDeliveryAndOptions overwrites the
     * field. When the type changes, e.g. from "PIS" to another type, the summary is tracked again
     * with the new delivery method name.
     */
    fun loadShippingSection() {
        val deliveryType = this.deliveryType

        addDisposable(
            fetchOrderStatus()
                .flatMap {
                    Singles.zip(
                        upgradeComponentInteractor.getUpgradeComponents(LocaleUtil.getLanguageCountryCode()),
                        fetchOrderAccount(),
                        fetchDeliveryAndOptions(),
                        fetchOrderShippingInfo()
                    ) { upgradePage, accountInfo, info, shippingInfo ->
                        buildShippingInfoModel(
                            accountInfo,
                            info.first, info.second, shippingInfo.first,
                            shippingInfo.second, upgradePage.findUpgradeSummaryComponentProperties(),
                            shippingSubject
                        )
                    }
                }
                .subscribe({ shippingInformationVM: DeliveryItem ->
                    listAdapter.replaceItem(
                        shippingInformationVM,
                        shippingIndex
                    )
                    if (deliveryType != this.deliveryType) trackCheckoutSummary()
                }, { e -> handleGlobalError(ErrorMapper.toMessage(e)) })
        )
    }

    /**
     * Pairs the order's shipping data with the shipping option that has the same code; a null code
     * is searched for as an empty code.
     */
    private fun fetchOrderShippingInfo(): Single<Pair<OrderShipping, ShippingOption>> {
        return orderInteractor
            .getOrderShippingInformation("CURRENT")
            .flatMap { shippingInfo ->
                fetchShippingOptionByCode(shippingInfo.code ?: "")
                    .map { Pair(shippingInfo, it) }
            }
    }

    /**
     * Looks up the order's shipping options, stores whether the shipping address may be changed
     * (null counts as false), and keeps the options whose code matches. When none match, a bare
     * ShippingOption carrying only the code is used. Each option then gets the AEM description as
     * its shippingDuration. singleOrError needs exactly one item, so two options with the same
     * code make the Single fail.
     */
    private fun fetchShippingOptionByCode(code: String): Single<ShippingOption> {
        val shippingFindByCodeAndPrice = orderInteractor
            .getShippingOptions("CURRENT")
            .doOnSuccess { s -> this.shippingAddressAlterable = s.isShippingAddressAlterable == true }
            .map { s -> s.shippingOptions ?: emptyList() }
            .flattenAsObservable { it }
            .filter { it.code == code }

        val priceOptionURL = ShippingOption()
        priceOptionURL.code = code

        return shippingFindByCodeAndPrice
            .defaultIfEmpty(priceOptionURL)
            .flatMap { shippingOption ->
                fetchAemShippingOption(code)
                    .toObservable()
                    .map { Pair(shippingOption, it) }
            }
            .map { (shippingOption, aemShippingOption) ->
                shippingOption.shippingDuration = aemShippingOption.optionDescription
                shippingOption
            }
            .singleOrError()
    }

    /**
     * Takes the first AEM shipping option whose optionKey equals the code. Otherwise it falls back
     * to an option built from the default_shipping string and the code, so the lookup never ends
     * empty.
     */
    private fun fetchAemShippingOption(code: String): Single<AEMShipping.ShippingOption> {
        return shippingOptionsInteractor.getShippingOptions()
            .flattenAsObservable { it }
            .map { it.shippingOption }
            .filter { it.optionKey == code }
            .first(
                AEMShipping.ShippingOption(
                    resourceStringManager.getString(R.string.default_shipping), code,
                    resourceStringManager.getString(R.string.default_shipping)
                )
            )
    }

    /**
     * Both requests run together. The delivery's type is saved as a side effect before the pair
     * reaches the caller.
     */
    private fun fetchDeliveryAndOptions(): Single<Pair<OrderDeliveryReqRes, List<DeliveryOption>>> {
        return Singles.zip(
            orderInteractor.getOrderDelivery("CURRENT").doOnSuccess { deliveryMethod ->
                this.deliveryType = deliveryMethod.deliveryType
            },
            cartInteractor.getDeliveryOptions("CURRENT")
        )
    }

    /**
     * Three layouts, chosen by delivery type: "PIS" (store pickup with appointment), "HAL" (a
     * company location, always enabled), and every other type, which is passed to the row as
     * "STH". The chosen enabled value is emitted on shippingSubject at the end, replacing the
     * value from applyOrderStatus.
     */
    private fun buildShippingInfoModel(
        accountInfo: OrderAccount,
        delivery: OrderDeliveryReqRes,
        options: List<DeliveryOption>,
        shipping: OrderShipping,
        priceOption: ShippingOption,
        aemDeviceSummary: UpgradeSummaryComponentProperties,
        updateEnabled: BehaviorSubject<Boolean>
    ): DeliveryItem {
        val enabled: Boolean
        val shippingItem: DeliveryItem

        when (delivery.deliveryType) {
            "PIS" -> {
                enabled = deliveryAvailable
                val title = aemDeviceSummary.shippingInfoHeader ?: ""
                // For "PIS" the delivery must carry a store name and store address, and the
                // options list must hold an entry of the same type; if not, !! or first() throws
                // and the build fails.
                val address =
                    delivery.storeName!! + "\n" + delivery.storeAddress!!.displayableAddress
                val selOption = options.first { it.deliveryType == delivery.deliveryType }
                val typeInfo = selOption.deliveryDescription
                val price = BigDecimal.ZERO
                val incompleteLabel = aemDeviceSummary.incompleteLabelText ?: ""
                // The appointment is formatted with the companion's pattern: abbreviated weekday
                // with a period, abbreviated month, day of month and 12-hour time.
                val scheduled =
                    aemDeviceSummary.bopuisYourAppointmentLabel + " " + appointmentFormatter.format(
                        delivery.appointmentInTimeZone
                    )
                // Only the "PIS" row checks deliveryAvailable; when it is false, a tap shows the
                // "not editable" message instead of opening the editor.
                val action = if (deliveryAvailable) RunnableAction { this.openShippingEditor() }
                else RunnableAction {
                    view?.showInfoMessage(
                        resourceStringManager.getString(
                            R.string.information_not_editable
                        )
                    )
                }
                shippingItem = DeliveryItem(
                    "PIS", title, "", "", address, typeInfo, price,
                    incompleteLabel, scheduled, action, enabled
                )
            }

            "HAL" -> {
                enabled = true
                val title = aemDeviceSummary.shippingInfoHeader ?: ""
                val name = delivery.companyName ?: ""
                val address = delivery.locationAddress?.displayableAddress ?: ""
                val typeInfo = aemDeviceSummary.halSectionTitle ?: ""
                val price = BigDecimal.ZERO
                val action = RunnableAction { this.openShippingEditor() }
                shippingItem = DeliveryItem(
                    "HAL", title, name, "", address, typeInfo,
                    price, "", "", action, true
                )
            }

            else -> {
                // The price placeholder in the AEM duration text is filled with the formatted
                // charge. For example, the text "Arrives in 2 days, {{price}}" gets
                // Money.format(chargeAmount) in place of {{price}}.
                enabled = this.shippingEnabled
                val substitutions: MutableMap<String, String> = LinkedHashMap()
                substitutions["{{price}}"] = Money.format(priceOption.chargeAmount).toString()
                val deliveryTitle = ViewTextHelper.substituteVariables(
                    priceOption.shippingDuration,
                    substitutions
                )
                // An alternate shipping address is shown only if the order allows changing the
                // address and one is set; otherwise the account address is shown, or an empty
                // string.
                val address = if (this.shippingAddressAlterable && shipping.alternateShippingAddress != null
                ) shipping.alternateShippingAddress!!.displayableAddress
                else if (accountInfo.address != null) accountInfo.address?.displayableAddress ?: ""
                else ""
                val title = aemDeviceSummary.shippingInfoHeader ?: ""
                val name = accountInfo.name?.fullName ?: ""
                val phone = accountInfo.contact?.phone ?: ""
                val price = priceOption.chargeAmount ?: BigDecimal.ZERO
                val incompleteLabel = aemDeviceSummary.incompleteLabelText ?: ""
                val action =
                    if (this.shippingEditable
                    ) RunnableAction { this.openShippingEditor() }
                    else RunnableAction {
                        view?.showInfoMessage(
                            resourceStringManager.getString(
                                R.string.information_not_editable
                            )
                        )
                    }
                // Shipping's enabled and editable flags come from the status mapping, so REQUIRED
                // shipping gives a row that is still incomplete but opens the editor.
                shippingItem = DeliveryItem(
                    "STH", title, name, phone, address, deliveryTitle,
                    price, incompleteLabel, "", action, enabled
                )
            }
        }
        updateEnabled.onNext(enabled)
        return shippingItem
    }

    /**
     * Page name is "<orderType> - <tag>". The device count is the number of cart packages as text,
     * which becomes "null" when the cart has no package list.
     */
    fun trackPageView(tag: String?) {
        if (tag != null) {
            val action = orderType + " - " + tag
            val params = AnalyticsParams()
            params.put("app.siteSection", "MyExampleApp")
            params.put("app.siteSubSection", "eStore")
            params.put("app.siteSubSubSection", "Checkout")
            params.put("app.orderType", this.orderType)
            params.put("app.devicesInAppCart", cart.packages?.size.toString())
            analytics.trackPageView(action, params.build())
        } else AppLogger.logDebug("xyz", "analytics - page tag was null")
    }

    /**
     * The card type list is attached as nonOfferImpression only when it is not empty.
     */
    fun trackPageSubTag(subtag: String?, paymentMethodListStr: String) {
        if (subtag != null) {
            val params =
                AnalyticsParams()
            params.put("app.siteSection", "MyExampleApp")
            params.put("app.siteSubSection", "eStore")
            params.put("app.siteSubSubSection", "Checkout")
            params.put("app.devicesInAppCart", cart.packages?.size.toString())
            if (paymentMethodListStr.isNotEmpty()) {
                params.put("app.nonOfferImpression", paymentMethodListStr)
            }
            analytics.trackPageView(orderType + " - " + subtag, params.build())
        } else {
            AppLogger.logDebug("xyz", "analytics - page sub tag was null")
        }
    }

    /**
     * Sends the summary page view with an "&&products" list that has one entry per accessory in
     * accessory-only packages. Other packages get one entry for the device of their first
     * sub-package plus one for each service with status new. Only the first sub-package of each
     * package is read.
     */
    private fun trackCheckoutSummary() {
        val params = AnalyticsParams()
        params.put("app.siteSection", "MyExampleApp")
        params.put("app.siteSubSection", "eStore")
        params.put("app.siteSubSubSection", "Checkout")
        params.put("app.orderType", this.orderType)
        params.put("app.scCheckout", "1")
        params.put("app.deliveryMethod", deliveryMethodName)
        params.put("app.devicesInAppCart", cart.packages?.size.toString())

        val builder = StringBuilder()
        val numberOfPackages: Int = if (cart.packages == null) 0 else cart.packages!!.size
        if (numberOfPackages > 0) {
            var packageIndex = 0
            for (cartPackage in cart.packages ?: listOf()) {
                val subPackage: CartPackage.SubPackage? = cartPackage.subpackages?.firstOrNull()
                if (cartPackage.packageType == CartPackage.CartPackageType.ACCESSORIES_ONLY) {
                    val accessories = subPackage?.accessories ?: listOf()
                    // Accessories in one package are separated by commas, and no comma follows the
                    // last one.
                    for ((a, accessory) in accessories.withIndex()) {
                        builder.append(
                            UrlEncoder.formatProduct(
                                null, accessory.itemId,
                                accessory.quantity, accessory.accessoryPrice?.originalPrice,
                                orderType, false, null, null
                            )
                        )

                        if (a < accessories.size - 1) builder.append(",")
                    }
                } else {
                    builder.append(
                        UrlEncoder.formatProduct(
                            null,
                            subPackage?.device?.itemId,
                            null, subPackage?.device?.devicePrice?.originalPrice, orderType, false,
                            UrlEncoder.formatPurchaseMethod(subPackage?.device?.contractInfo?.purchaseMethod),
                            subPackage?.currentSubscriberInfo?.loanDetails?.contractTerminationDetails?.contractTerminationOption?.toString()
                        )
                    )

                    // Each new service entry is preceded by a comma, so a device with services
                    // gives "device,service1,service2".
                    if (!subPackage?.services.isNullOrEmpty()) {
                        val newServices = (subPackage?.services ?: listOf())
                            .filter { it.serviceStatus == CartPackage.SubPackage.Service.STATUS_NEW }
                        for (service in newServices) {
                            builder.append(",")
                            builder.append(
                                UrlEncoder.formatProduct(
                                    null, service.serviceSOCSKU, null, null,
                                    orderType, true,
                                    UrlEncoder.formatPurchaseMethod(subPackage?.device?.contractInfo?.purchaseMethod),
                                    subPackage?.currentSubscriberInfo?.loanDetails?.contractTerminationDetails?.contractTerminationOption?.toString()
                                )
                            )
                        }
                    }
                }
                // A comma goes between packages but not after the last. With two packages, the
                // count reaches 1 < 2 after the first and 2 < 2 after the second, e.g.
                // "acc1,acc2,device,service".
                if (++packageIndex < numberOfPackages) builder.append(",")
            }
        }
        params.put("&&products", builder.toString())
        analytics.trackPageView(this.orderType + " - Summary", params.build())
    }

    /**
     * Refreshes status so the agreement flags are current, then rebuilds the agreements row at
     * agreementIndex. Errors are only printed.
     */
    fun loadAgreementsSection() {
        addDisposable(
            fetchOrderStatus()
                .flatMap {
                    Singles.zip(
                        upgradeComponentInteractor.getUpgradeComponents(LocaleUtil.getLanguageCountryCode()),
                        fetchDeviceAgreementTemplates(),
                        fetchTermsAgreementTemplates()
                    ) { upgradePage, agreements, terms ->
                        buildAgreementsModel(
                            validator,
                            upgradePage.findUpgradeSummaryComponentProperties(),
                            upgradePage.findMultiCartComponentProperties(),
                            agreements, terms
                        )
                    }
                }
                .subscribe({ agreementsItem ->
                    listAdapter.replaceItem(
                        agreementsItem,
                        agreementIndex
                    )
                }, { e -> e.printStackTrace() })
        )
    }

    /**
     * Adds the checkbox only when auto-upgrade is available. Each full build resets the enrolment
     * to the config default, so a choice made earlier is lost when the page reloads.
     */
    private fun addAutoUpgradeItem(
        items: MutableList<ListItem>,
        summaryComponent: UpgradeSummaryComponentProperties
    ) {
        if (autoUpgradeAvailable) {
            autoUpgradeEnrolled = aemConfig.autoUpgradeDefault
            // The checkbox callback keeps autoUpgradeEnrolled in step with the box; the link opens
            // a dialog with the AEM header and text.
            val autoUpgradeCheckBoxItem = CheckBoxItem(
                autoUpgradeEnrolled,
                summaryComponent.appleAutoUpgradeHeader ?: "",
                { v: Boolean -> this.setAutoUpgradeEnrolled(v) },
                summaryComponent.appleAutoUpgradeText ?: "",
                summaryComponent.appleAutoUpgradeLinkText ?: "",
                RunnableAction {
                    view?.showAutoUpgradeDialog(
                        summaryComponent.appleAutoUpgradeDialogHeader ?: "",
                        summaryComponent.appleAutoUpgradeDialogText ?: ""
                    )
                }
            )
            items.add(autoUpgradeCheckBoxItem)
        }
    }

    /**
     * Read later by acceptAutoUpgradeAgreements and trackSubmitOrder.
     */
    private fun setAutoUpgradeEnrolled(isChecked: Boolean) {
        autoUpgradeEnrolled = isChecked
    }

    /**
     * Sends the updates, re-reads the order status, and submits only when its incomplete list is
     * null or empty. Otherwise the Maybe finishes empty and only the completion handler runs,
     * which hides the progress dialog without showing a confirmation. The submit analytics event
     * is sent as soon as this method is called, before any result.
     */
    fun submitOrder() {
        view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message))

        val orderFlow: Maybe<OrderConfirm>

        // Saving payment is part of the flow only when the payment section is available.
        if (paymentStatus != OrderStatus.StatusType.NOT_AVAILABLE) {
            // The Completables are built here, so savePaymentInformation reads the CVV from the
            // card row at this moment; merge then subscribes to all updates together and fails on
            // the first error.
            orderFlow = Completable.merge(
                listOf(
                    this.acceptTermsAgreement(),
                    this.acceptDeviceAgreements(),
                    this.acceptAutoUpgradeAgreements(),
                    this.savePaymentInformation()
                )
            )
                .andThen(fetchOrderStatus())
                .flatMapMaybe { status ->
                    if (status.incomplete.isNullOrEmpty()
                    ) orderInteractor.submitOrder("CURRENT").toMaybe()
                    else Maybe.empty()
                }
            addDisposable(orderFlow.subscribe(
                { orderConfirm ->
                    view?.hideProgressDialog()

                    // e.g. "VISA 1111"
                    val builder = StringBuilder()
                    // Needs either newCreditCard or selectedAccountCard to be set; the account
                    // card is read with !! when there is no new card.
                    val lastDigits: String?
                    if (this.newCreditCard != null) {
                        builder.append(newCreditCard!!.creditCardType?.name)
                        builder.append(' ')
                        lastDigits = newCreditCard!!.cardEphemeralToken?.takeLast(4)
                    } else {
                        builder.append(selectedAccountCard!!.creditCardType?.name)
                        builder.append(' ')
                        lastDigits = selectedAccountCard!!.creditCardNumber?.takeLast(4)
                    }
                    val paymentInfo = builder.append(lastDigits).toString()

                    // The card summary and confirmation are stored before the cart caches are
                    // cleared, so the confirmation screen can show them.
                    salesInteractor.saveOrderCreditCard(paymentInfo)
                    salesInteractor.saveOrderConfirm(orderConfirm)

                    cartInteractor.clearCartCaches()
                    view?.showOrderConfirmation()
                },
                { e -> handleGlobalError(ErrorMapper.toMessage(e)) },
                { view?.hideProgressDialog() })
            )
        } else {
            orderFlow = Completable.merge(
                listOf(
                    this.acceptTermsAgreement(),
                    this.acceptDeviceAgreements(),
                    this.acceptAutoUpgradeAgreements()
                )
            )
                .andThen(fetchOrderStatus())
                .flatMapMaybe { status ->
                    if (status.incomplete.isNullOrEmpty()
                    ) orderInteractor.submitOrder("CURRENT").toMaybe()
                    else Maybe.empty()
                }
            // Without payment, only the confirmation is stored and no card summary is built.
            addDisposable(orderFlow.subscribe(
                { orderConfirm ->
                    view?.hideProgressDialog()

                    salesInteractor.saveOrderConfirm(orderConfirm)

                    cartInteractor.clearCartCaches()
                    view?.showOrderConfirmation()
                },
                { e -> handleGlobalError(ErrorMapper.toMessage(e)) },
                { view?.hideProgressDialog() })
            )
        }

        trackSubmitOrder()
    }

    /**
     * The widget-interaction text depends on the checkbox state at the moment submitOrder runs.
     */
    private fun trackSubmitOrder() {
        val autoRenewCheckboxStatus = if (autoUpgradeEnrolled) "Enroll in Auto Upgrade Checked"
        else "Enroll in Auto Upgrade Unhecked"

        val buttonAction = "Submit Order"
        val pageTag = orderType + " - Summary"
        val params =
            AnalyticsParams()
        params.put("app.siteSection", "MyExampleApp")
        params.put("app.siteSubSection", "eStore")
        params.put("app.siteSubSubSection", "Checkout")
        params.put("app.widgetInteraction", autoRenewCheckboxStatus)
        analytics.trackAction(buttonAction, pageTag, params.build())
    }

    /**
     * Makes one agreement per auto-upgrade template, each marked accepted or not according to the
     * checkbox. Nothing is sent when there are no templates or auto-upgrade is not available.
     */
    private fun acceptAutoUpgradeAgreements(): Completable {
        return if (autoUpgradeAvailable) fetchAutoUpgradeOptions()
            .map { options ->
                val agreementList = ArrayList<OrderAgreement>()
                for (template in options.autoUpgradeDeviceTemplates) {
                    val agreement = OrderAgreement()
                    agreement.uniqueId = template.uniqueId
                    agreement.isAccepted = autoUpgradeEnrolled
                    agreementList.add(agreement)
                }
                AutoUpgradeAgreements(agreementList)
            }
            .flatMapCompletable { autoUpgradeAgreements ->
                if (autoUpgradeAgreements.agreements.isEmpty()) Completable.complete()
                else updateAutoUpgradeAgreements(autoUpgradeAgreements)
            }
        else Completable.complete()
    }

    private fun updateAutoUpgradeAgreements(agreements: AutoUpgradeAgreements): Completable {
        return orderInteractor
            .updateAutoUpgradeAgreements("CURRENT", agreements)
    }

    /**
     * When device agreements are available, the templates are fetched again and turned into an
     * update by AgreementsMapper. The update is skipped when both the common and specific
     * agreement lists come back null.
     */
    private fun acceptDeviceAgreements(): Completable {
        return if (deviceAgreementAvailable) fetchDeviceAgreementTemplates()
            .map(AgreementsMapper)
            .flatMapCompletable { orderAgreements ->
                if (orderAgreements.commonContractAgreements == null
                    && orderAgreements.specificContractAgreements == null
                ) Completable.complete()
                else orderInteractor.updateDeviceAgreementOptions("CURRENT", orderAgreements)
            }
        else Completable.complete()
    }

    /**
     * Builds the payment update from the current selection, with the CVV taken from the card row's
     * statusText. A new card is sent as the stored object, with its securityCode set on that
     * object. An account card is sent as a fresh object holding only its wallet id and the CVV.
     * The address goes with either one unless that card's rule is NOT_ALLOWED.
     */
    private fun savePaymentInformation(): Completable {
        val cardItem = listAdapter.getItem(paymentIndex) as CardItem
        val payment = OrderPayment()
        if (newCreditCard != null) {
            view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message))
            newCreditCard?.securityCode = cardItem.statusText
            payment.paymentType = PaymentType.NEW_CARD
            payment.orderCreditCardInfo = newCreditCard
            if (paymentOptions?.newCreditCard?.newPaymentAddressType != AddressStatusType.NOT_ALLOWED) {
                payment.paymentAddress = paymentAddress
            }
        } else {
            // Without a new card, an account card must be selected, because its id is read with
            // !!.
            val cardInfo = AccountCreditCardInfo()
            cardInfo.walletEntryUniqueId = selectedAccountCard!!.walletEntryUniqueId
            cardInfo.securityCode = cardItem.statusText
            payment.paymentType = PaymentType.EXISTING_CARD
            payment.accountCreditCardInfo = cardInfo
            if (selectedAccountCard?.walletPaymentAddressType != AddressStatusType.NOT_ALLOWED) {
                payment.paymentAddress = paymentAddress
            }
        }
        return orderInteractor.updateOrderPaymentInformation("CURRENT", payment)
    }

    /**
     * Terms templates are requested only when both contact and billing address count as complete;
     * otherwise an empty template list is returned, and buildAgreementsModel then hides the
     * wireless terms.
     */
    private fun fetchTermsAgreementTemplates(): Single<AgreementTemplates> {
        return if (contactEnabled && billingAddressEnabled) orderInteractor
            .getTermsAgreementOptions("CURRENT")
        else {
            val templates = AgreementTemplates()
            templates.agreementTemplates = listOf()
            Single.just(templates)
        }
    }

    /**
     * Whenever terms are available, one accepted GENERIC agreement is sent, without checking the
     * fetched templates.
     */
    private fun acceptTermsAgreement(): Completable {
        if (!termsAvailable) return Completable.complete()

        val agreement =
            OrderAgreement()
        agreement.key = AgreementTemplate.AgreementTemplateKey.GENERIC.toString()
        agreement.isAccepted = true
        val list = ArrayList<OrderAgreement>()
        list.add(agreement)
        val agreements =
            OrderAgreements()
        agreements.agreements = list

        return orderInteractor.upgradeTermsAgreementOptions("CURRENT", agreements)
    }

    /**
     * Uses the same contact-and-billing gate as the terms templates. When the gate is closed, it
     * returns an object with empty device and common lists and makes no request.
     */
    private fun fetchDeviceAgreementTemplates(): Single<DeviceAgreementTemplates> {
        val obs: Single<DeviceAgreementTemplates>
        if (this.contactEnabled && this.billingAddressEnabled) obs =
            orderInteractor.getDeviceAgreementOptions("CURRENT")
        else {
            val model = DeviceAgreementTemplates()
            model.deviceAgreementTemplates = listOf()
            model.commonContractAgreements = listOf()
            obs = Single.just(model)
        }
        return obs
    }

    /**
     * Rows are made only for required templates of type "PPOIB", "IB" or "LEASE"; each row
     * downloads its agreement PDF when tapped. The index counts every required template, so
     * skipped types leave gaps, e.g. required types [PPOIB, other, LEASE] give row ids "0" and
     * "2". The dialog gets -1 as its index, which matches no row.
     */
    private fun showDeviceAgreementsDialog(
        deviceAgreementTemplates: List<DeviceAgreementTemplate>,
        multiCartProperties: MultiCartComponentProperties
    ) {
        val items: MutableList<ListItem> = ArrayList()
        var index = 0
        for (template in deviceAgreementTemplates.filter { it.isRequired }) {
            when (template.contractTermInfo?.contractType?.type) {
                "PPOIB" -> items.add(
                    AgreementListItem(
                        index.toString(),
                        getCurrentDeviceName(template.uniqueId ?: ""), null,
                        multiCartProperties.loanAgmtTxt ?: "",
                        RunnableAction { downloadAgreementPdf(template.uniqueId ?: "") })
                )

                "IB", "LEASE" -> items.add(
                    AgreementListItem(
                        index.toString(),
                        getDeviceNameForLease(template.uniqueId ?: ""), null,
                        multiCartProperties.leaseAgmtTxt ?: "",
                        RunnableAction { downloadAgreementPdf(template.uniqueId ?: "") })
                )
            }
            index++
        }
        val pair = Pair<List<ListItem>, Int>(items, -1)
        view?.showAgreementsDialog(
            Single.just(pair),
            multiCartProperties.agmtsHeaderTxt ?: "",
            multiCartProperties.agmtsDescTxt ?: "",
            multiCartProperties.okBtnTxt ?: "",
            multiCartProperties.agmtCancelBtnTxt ?: ""
        )
        trackViewAgreements()
    }

    /**
     * Page view for the agreements dialog, with order type and package count.
     */
    private fun trackViewAgreements() {
        val params = AnalyticsParams()
        params.put("app.siteSection", "MyExampleApp")
        params.put("app.siteSubSection", "eStore")
        params.put("app.siteSubSubSection", "Checkout")
        params.put("app.orderType", this.orderType)
        params.put("app.devicesInAppCart", cart.packages?.size.toString())
        analytics.trackPageView("View Agreements", params.build())
    }

    /**
     * Builds the agreements row from three parts: device loan text, wireless terms and eSign, plus
     * lease legal text and a cancel-to-cart action. The device part exists only when its status is
     * available and templates exist. The "${deviceName}" placeholder in the AEM loan text is
     * filled with device names for the required templates.
     */
    private fun buildAgreementsModel(
        inputValidator: InputValidator,
        aemDeviceSummary: UpgradeSummaryComponentProperties,
        multiCartProperties: MultiCartComponentProperties,
        deviceAgreements: DeviceAgreementTemplates,
        termsAgreements: AgreementTemplates
    ): AgreementsItem {
        var deviceBody: String? = ""
        var showDeviceAction: RunnableAction? = null
        var showContractBody: String = ""
        var deviceLink: String = ""
        if (deviceAgreementStatus != OrderStatus.StatusType.NOT_AVAILABLE
            && deviceAgreements.deviceAgreementTemplates != null
            && !deviceAgreements.deviceAgreementTemplates.isNullOrEmpty()
        ) {
            val commonContractAgreements = deviceAgreements.commonContractAgreements
            // The contract default-terms text is shown only if the common agreements include a
            // required CONTRACT_DEFAULT_TERMS template.
            if (commonContractAgreements != null) {
                val defaultTerms: AgreementTemplate? =
                    commonContractAgreements.firstOrNull { template ->
                        template.key === AgreementTemplate.AgreementTemplateKey.CONTRACT_DEFAULT_TERMS && template.isRequired
                    }
                showContractBody =
                    if (defaultTerms == null) ""
                    else aemDeviceSummary.contractDefaultTermsText ?: ""
            }

            deviceBody = aemDeviceSummary.loanTandCText ?: ""
            deviceLink = aemDeviceSummary.loanTandCLinkText ?: ""

            val requiredCount = deviceAgreements.deviceAgreementTemplates?.count { it.isRequired } ?: 0

            // With more than one required template, the link opens the device list dialog and
            // names are joined with " | ". With one or none, the link downloads that single PDF,
            // or there is no link and an empty name.
            if (requiredCount > 1) {
                val templates = deviceAgreements.deviceAgreementTemplates
                if (templates != null) {
                    showDeviceAction =
                        RunnableAction { this.showDeviceAgreementsDialog(templates, multiCartProperties) }
                    val deviceNames = StringBuilder()
                    var i = 0
                    for (template in templates) {
                        if (template.isRequired) {
                            when (template.contractTermInfo?.contractType?.type) {
                                "IB", "LEASE" -> deviceNames.append(
                                    getDeviceNameForLease(
                                        template.uniqueId ?: ""
                                    )
                                )

                                "PPOIB" -> deviceNames.append(getCurrentDeviceName(template.uniqueId ?: ""))
                            }
                            // i counts only required templates, as requiredCount does. For
                            // example, [required A, optional C, required B] gives "A | B".
                            if (i < requiredCount - 1) deviceNames.append(" | ")
                            ++i
                        }
                    }

                    // Replaces the placeholder with the joined names, e.g. "A | B".
                    val commaSeparatedDeviceNames: MutableMap<String, String> = LinkedHashMap()
                    commaSeparatedDeviceNames["\${deviceName}"] = deviceNames.toString()
                    deviceBody = ViewTextHelper.substituteVariables(
                        deviceBody, commaSeparatedDeviceNames
                    )
                }
            } else {
                // The first required template gives the name and the download action; a type other
                // than the three handled gives an empty name, but the download link is kept.
                val deviceTemplate = deviceAgreements.deviceAgreementTemplates?.firstOrNull { it.isRequired }
                val deviceNameStr: String
                if (deviceTemplate != null) {
                    deviceNameStr = when (deviceTemplate.contractTermInfo?.contractType?.type) {
                        "IB", "LEASE" -> getDeviceNameForLease(deviceTemplate.uniqueId ?: "")
                        "PPOIB" -> getCurrentDeviceName(deviceTemplate.uniqueId ?: "")
                        else -> ""
                    }

                    showDeviceAction =
                        RunnableAction { this.downloadAgreementPdf(deviceTemplate.uniqueId ?: "") }
                } else {
                    deviceNameStr = ""
                }
                val singleDeviceCheckboxBody: MutableMap<String, String> = LinkedHashMap()
                singleDeviceCheckboxBody["\${deviceName}"] = deviceNameStr
                deviceBody = ViewTextHelper.substituteVariables(
                    deviceBody,
                    singleDeviceCheckboxBody
                )
            }
        }

        var hasGenericTerms = false
        var hasEBillTerms = false
        // If several templates share a key, the last one decides whether that key is required.
        if (termsAgreements.agreementTemplates != null) for (template in termsAgreements.agreementTemplates!!) {
            if (template.key === AgreementTemplate.AgreementTemplateKey.GENERIC) hasGenericTerms =
                template.isRequired
            if (template.key === AgreementTemplate.AgreementTemplateKey.E_BILL) hasEBillTerms =
                template.isRequired
        }

        val showWirelessTermsAction: RunnableAction?
        val wirelessBody: String
        val wirelessLink: String
        // The wireless terms link appears only when terms are available, a required GENERIC
        // template exists and E_BILL is not required.
        if (termsStatus != OrderStatus.StatusType.NOT_AVAILABLE && hasGenericTerms && !hasEBillTerms) {
            wirelessBody = aemDeviceSummary.wirelessTandCText ?: ""
            wirelessLink = aemDeviceSummary.wirelessTandCLinkText ?: ""
            showWirelessTermsAction = RunnableAction { view?.showSalesTerms(aemConfig.salesTermsUrl) }
        } else {
            wirelessBody = ""
            wirelessLink = ""
            showWirelessTermsAction = null
        }

        val eSignBody = aemDeviceSummary.eSignLabel ?: ""
        val eSignLink = aemDeviceSummary.eSignLinkLabel ?: ""
        // The eSign line and its link are shown in every case, with the URL read from the config
        // when tapped.
        val showESignTermsAction =
            RunnableAction { view?.showEsignTerms(aemConfig.eSignTermsUrl) }

        // The extra legal text appears only when the cart has a lease turn-in.
        val legalText = if (!this.hasLeaseTurnIn()) "" else aemDeviceSummary.legalSprintCompleteText ?: ""

        val cancelOrderTxt = aemDeviceSummary.bopuisCancelOrderReturnToCartButton ?: ""
        val cancelOrderAction = RunnableAction { this.notifyCartReturn() }

        return AgreementsItem(
            wirelessBody, wirelessLink, showWirelessTermsAction, eSignBody,
            eSignLink, showESignTermsAction, deviceBody, deviceLink, showDeviceAction,
            showContractBody, legalText, cancelOrderTxt, cancelOrderAction
        )
    }

    /**
     * True as soon as any sub-package of an UPGRADE package has a LEASE_TURN_IN contract
     * termination; packages of other types are not checked.
     */
    private fun hasLeaseTurnIn(): Boolean {
        val packages = cart.packages ?: return false

        for (cartPackage in packages) {
            if (cartPackage.packageType === CartPackage.CartPackageType.UPGRADE) {
                val subpackages = cartPackage.subpackages ?: continue
                for (subPackage in subpackages) {
                    if (subPackage.currentSubscriberInfo?.loanDetails?.contractTerminationDetails?.contractTerminationOption
                        == ContractTerminationDetails.TerminationOption.LEASE_TURN_IN
                    ) return true
                }
            }
        }

        return false
    }

    /**
     * Names the device currently on the loan, for "PPOIB" templates. When a sub-package has loan
     * details, its currentDeviceItemId must be set because it is read with !!.
     */
    private fun getCurrentDeviceName(id: String): String {
        val subPackage: CartPackage.SubPackage? = findSubPackage(id)
        val loanDetails = subPackage?.currentSubscriberInfo?.loanDetails
        return if (loanDetails == null) "" else getDeviceGroupName(loanDetails.currentDeviceItemId!!)
    }

    /**
     * Template ids may carry the "_PPOIB" suffix, which is removed so they match sub-package ids,
     * e.g. "123_PPOIB" becomes "123". The first matching sub-package across packages is returned,
     * or null.
     */
    private fun findSubPackage(id: String): CartPackage.SubPackage? {
        var id = id
        if (id.contains("_PPOIB")) id = id.replace("_PPOIB", "")
        val packages = cart.packages ?: return null

        for (cartPackage in packages) {
            val subPackage: CartPackage.SubPackage? =
                cartPackage.subpackages?.firstOrNull { subPackage -> subPackage.subPackageId == id }
            if (subPackage != null) return subPackage
        }

        return null
    }

    /**
     * Only "PIS" is reported as pickup; every other type, including an empty one, is reported as
     * "Ship to Home".
     */
    private val deliveryMethodName: String
        get() = if (deliveryType == "PIS") "Pick Up In Store" else "Ship to Home"

    private fun setShippingEnabledView(enabled: Boolean) {
        view?.setShippingSectionVisible(enabled)
    }

    /**
     * Runs when entering a new payment method. If the options forbid a new-card address it calls
     * setAddressRestricted(true); otherwise, including when no options are cached, it shows the
     * shipping section.
     */
    private fun checkPaymentAddressType() {
        val addressEditFlag = paymentOptions?.newCreditCard?.newPaymentAddressType
        if (addressEditFlag == AddressStatusType.NOT_ALLOWED) setAddressRestricted(
            true
        )
        else this.setShippingEnabledView(true)
    }

    /**
     * The flag is passed unchanged to the view's setAddressEditable.
     */
    private fun setAddressRestricted(isRestricted: Boolean) {
        view?.setAddressEditable(isRestricted)
    }

    private fun openShippingEditor() {
        view?.showShippingEditor()
    }

    /**
     * For "IB" and "LEASE" templates, names the device in the sub-package itself; that device's
     * itemId must be set because it is read with !!.
     */
    private fun getDeviceNameForLease(id: String): String {
        val device = findSubPackage(id)?.device
        return if (device == null) "" else getDeviceGroupName(device.itemId!!)
    }

    /**
     * Looks the id up in deviceDetailsById and asks those details for the group whose ensemble id
     * is the same id; an id with no details gives an empty string.
     */
    private fun getDeviceGroupName(id: String): String {
        val details = deviceDetailsById[id]
        return if (details == null) "" else details.getDeviceGroupForEnsembleId(id).groupName
    }

    /**
     * Builds a local file path in the app files directory, not a web URL, e.g. id "abc" gives
     * "<filesDir>/abc.pdf". The same path is used for writing and showing.
     */
    private fun buildPdfUrl(agreementId: String): String {
        return contextManager.filesDirPath + "/" + agreementId + ".pdf"
    }

    /**
     * Downloads the PDF for this order, writes the response body to the local path and, when the
     * write reports success, gives the view that path to open. The error handler maps the error to
     * view text and reports it to analytics.
     */
    private fun downloadAgreementPdf(agreementId: String) {
        view?.showProgressMessage(
            resourceStringManager.getString(R.string.retrieving_contract)
        )

        addDisposable(
            orderInteractor
                .downloadAgreementPdf("CURRENT", agreementId)
                .map { body -> ResponseFileWriter.instance.writeResponseToFile(body, buildPdfUrl(agreementId)) }
                .subscribe(
                    { isSuccessful ->
                        view?.hideProgress()

                        if (!isSuccessful) throw DownloadFailedException()
                        view?.showAgreementPdfUrl(
                            buildPdfUrl(
                                agreementId
                            )
                        )
                    },
                    { e ->
                        val errorMessage = view?.mapErrorMessage(ErrorMapper.toMessage(e))
                        sendErrorToAnalytics(
                            errorMessage?.first,
                            errorMessage?.second,
                            this.analyticsObject
                        )
                    })
        )
    }

    /**
     * Copies the pairs into the map in list order, so a later pair with the same key replaces an
     * earlier one.
     */
    private fun <K, V> putAllPairs(
        items: List<Pair<K, V>>,
        map: MutableMap<K, V>
    ) {
        for (pair in items) map.put(pair.first, pair.second)
    }

    /**
     * Passes straight through to the order interactor's cache clear.
     */
    fun clearRepositoryCache() {
        orderInteractor.clearRepositoryCache()
    }

    /**
     * Resets the accumulated card type names; call this before getCreditCardItems so repeat visits
     * to the picker do not append the same names twice.
     */
    fun clearCardTypeName() {
        cardTypeName = null
    }

    override fun onError(error: Throwable) {
        handleGlobalError(ErrorMapper.toMessage(error))
    }

    /**
     * Sets the page analytics object to the checkout summary event; it reads orderType, so a cart
     * must already be loaded.
     */
    override fun clearViewState() {
        setAnalyticsObject(
            PageViewEvent(
                "MyExampleApp", "eStore", "Checkout",
                this.orderType, "Summary", null
            )
        )
    }

    companion object {
        /**
         * A threetenbp DateTimeFormatter is immutable, so one shared instance can serve every
         * presenter.
         */
        private val appointmentFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE. MMM d, h:mm a")
    }
}
