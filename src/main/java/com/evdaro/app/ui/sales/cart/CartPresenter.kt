/*
 * Builds the rows of the cart screen and handles its actions. loadCart fetches the current cart
 * and stores it with its order type and order-status flags. It then zips content labels, config,
 * payment options and device, service, accessory and plan details, turns the packages into list
 * rows and hands them to the CartView. Row builders, click callbacks and analytics helpers later
 * read the cart, labels and details kept in presenter fields, so they may run only after a load
 * has completed. removePackage, confirmPlanChanges and handleNumberSetup post to the interactors
 * with progress shown, and every subscription is registered through addDisposable.
 */
package com.evdaro.app.ui.sales.cart

import androidx.core.text.HtmlCompat
import android.content.Intent
import android.view.View
import com.evdaro.app.analytics.AnalyticsReporter.AnalyticsParams
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.core.activity.SalesPlanHelper
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.isBlankText
import com.evdaro.app.toGlobalError
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.cart.rows.ButtonItem
import com.evdaro.app.ui.sales.cart.rows.CartPackageRow
import com.evdaro.app.ui.sales.cart.rows.CartSectionType
import com.evdaro.app.ui.sales.cart.rows.DisclaimerItem
import com.evdaro.app.ui.sales.cart.rows.EmptyCartItem
import com.evdaro.app.ui.sales.cart.rows.ErrorRow
import com.evdaro.app.ui.sales.cart.rows.PackageCardItem
import com.evdaro.app.ui.sales.cart.rows.PackageDetailsItem
import com.evdaro.app.ui.sales.cart.rows.SavingsItem
import com.evdaro.app.ui.sales.cart.rows.TaxesAndFeesItem
import com.evdaro.app.ui.sales.cart.rows.TypedItemRow
import com.evdaro.app.ui.sales.cart.rows2.LabelValueItem
import com.evdaro.app.ui.sales.checkout.PortInNumberActivity
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.Money
import com.evdaro.app.util.PhoneNumbers
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R
import com.evdaro.core.aem.entities.AEMConfig
import com.evdaro.core.aem.entities.AccessoryDetailsResponse
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.entities.DevicePaymentOption
import com.evdaro.core.aem.entities.PlanServiceDetailsResponse
import com.evdaro.core.aem.entities.PriorityStatusLabelsComponentProperties
import com.evdaro.core.aem.entities.ServiceDetailsResponse
import com.evdaro.core.aem.entities.UpgradePage
import com.evdaro.core.aem.entities.salescontent.CartItemDetails
import com.evdaro.core.aem.entities.salescontent.CartSummary
import com.evdaro.core.aem.entities.salescontent.PlanDetails
import com.evdaro.core.aem.usecases.AEMContentInteractor
import com.evdaro.core.aem.usecases.ATSTPermissionInteractor
import com.evdaro.core.aem.usecases.GetConfigInteractor
import com.evdaro.core.aem.usecases.GetServiceDetailsInteractor
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor
import com.evdaro.core.cta.usecases.CTAInteractor
import com.evdaro.core.environment.usecases.EnvironmentsInteractor
import com.evdaro.core.sales.entities.Cart
import com.evdaro.core.sales.entities.CartPackage
import com.evdaro.core.sales.entities.FlowType
import com.evdaro.core.sales.entities.NumberSetup
import com.evdaro.core.sales.entities.NumberSetupOptions
import com.evdaro.core.sales.entities.OrderStatus
import com.evdaro.core.sales.entities.OrderStatusFieldName
import com.evdaro.core.sales.entities.lookup.DeviceGroup
import com.evdaro.core.sales.entities.lookup.DeviceItem
import com.evdaro.core.sales.entities.lookup.LookupDevices
import com.evdaro.core.sales.usecases.IconicInteractor
import com.evdaro.core.sales.usecases.LookupEligibilityInteractor
import com.evdaro.core.sales.usecases.OrderInteractor
import com.evdaro.core.sales.usecases.SalesInteractor
import com.evdaro.app.ui.home.AccountKeyMapper
import com.evdaro.app.ui.sales.iconic.ManageReservationsActivity
import com.evdaro.core.account.entities.Account
import com.evdaro.core.aem.entities.ATSTPermission
import com.evdaro.core.sales.entities.iconic.IconicReservations
import com.evdaro.core.sales.usecases.LookupDevicesInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import java.math.BigDecimal

/**
 * Presenter for the cart screen. Its interactors supply the cart, order status, content labels,
 * config and device lookups. The private Function and Consumer classes at the end are steps of its
 * Rx chains; they hold this presenter so they can write its fields and call its private helpers.
 */
class CartPresenter constructor(
    private val orderInteractor: OrderInteractor,
    private val salesInteractor: SalesInteractor,
    private val cartDetailsManager: CartItemDetailsLoader,
    private val lookupEligibilityInteractor: LookupEligibilityInteractor,
    private val componentInteractor: UpgradeComponentInteractor,
    private val iconicInteractor: IconicInteractor,
    private val getConfigInteractor: GetConfigInteractor,
    private val getServiceDetailsInteractor: GetServiceDetailsInteractor,
    private val ctaInteractor: CTAInteractor,
    private val environmentsInteractor: EnvironmentsInteractor,
    private val atstPermissionInteractor: ATSTPermissionInteractor,
    private val aemContentInteractor: AEMContentInteractor
) : BasePresenter<CartPresenter.CartView>() {

    /**
     * Callbacks the presenter drives. Other methods are also called on the view but not declared
     * here, such as showProgressDialog, refreshContent, createIntent and makeActivityAction.
     */
    interface CartView : AccountView {
        fun updateCartCount(count: Int, label: String)
        fun addActionItem(item: ListItem, order: Int? = null)
        fun showBottomSheet(title: String, button: String, lineItems: List<ListItem>)
        fun hideErrors()
        fun showIconicCampaignItem(listItem: ListItem)
        fun showEmptyCart()
        fun showLoadError()
        fun showItems(list: List<ListItem>)
        fun openPortIn(intent: Intent?)
        fun setContinueShoppingLabel(text: String)
        fun showSavingsDetails()
        fun showPlanChangeDetails(packageId: String)
        fun showPopup(anchor: View, pkg: String, options: List<Pair<String, (String) -> Unit>>)
        fun showProgress(message: String)
        fun hideProgress()
        fun showRemoveDialog(packageId: String, title: String, warningMessage: String, positiveButtonText: String, negativeButtonText: String)
        fun showErrorsBanner()
        fun setConfirmPlanChangesLabel(text: String)
        fun showPlanChangeWarning(title: String, message: String, positiveButtonText: String)
        fun onContinueShopping()
        fun showTotals(topLabel: String, leftLabel: String, leftValue: String, rightLabel: String, rightValue: String)
        fun showServiceDepositDialog(title: String, message: String, positiveButtonText: String)
        fun showPackageDetails(packageId: String)
        fun onPlanChangeConfirmed()
    }

    /**
     * Replaced from the sales content on every load.
     */
    private var cartItemDetails: CartItemDetails? = null
    /**
     * Set from the NUMBER_SETUP_INFO field of the order status: true for any status except
     * NOT_AVAILABLE. Read through isNumberSetupAvailable.
     */
    private var numberSetupAvailable: Boolean = false
    /**
     * Set from the HC_OFFERS_INFO field of the order status: true for any status except
     * NOT_AVAILABLE. Read through isHcOffersAvailable.
     */
    private var hcOffersAvailable: Boolean = false
    /**
     * Becomes true once a cart with order type "CP" is built, and nothing in this class sets it
     * back to false.
     */
    private var cpFlow: Boolean = false
    /**
     * Set to true after a package is removed and exposed through isNeedsRefresh.
     */
    private var needsRefresh: Boolean = false

    /**
     * Assigned in CartToOrderStatus on each load. Row builders, removal and every tracking helper
     * read it, so calling them before the first load throws UninitializedPropertyAccessException.
     */
    private lateinit var cart: Cart
    /**
     * Labels for every row, assigned in the OrderStatusLoader zip before any row is built. It has
     * the same precondition as cart.
     */
    private lateinit var cartSummary: CartSummary
    /**
     * Read only by confirmPlanChanges, for the warning title and message.
     */
    private lateinit var planDetails: PlanDetails
    /**
     * cartType of the last loaded cart. getOrderTypeLabel maps it for analytics page names, "CP"
     * switches the view's button labels, and "NONE" is what showIconicCampaign passes as the TI
     * discount flag.
     */
    private var orderType: String? = null
    /**
     * When true, trackReviewCart leaves out the cart events and the product list. removePackage
     * resets it to false.
     */
    private var skipProductTracking = false
    /**
     * Config and upgrade page from the last load. showIconicCampaign does nothing until both are
     * present.
     */
    private var aemConfig: AEMConfig? = null
    private var upgradePage: UpgradePage? = null
    /**
     * Cached result of checkAtstPermissions. It stays false when the check fails during a load,
     * because the loader turns the error into false.
     */
    private var atstAllowed: Boolean = false
    /**
     * Content details keyed by item id, filled by putAllPairs on each load. Entries are added or
     * replaced but never removed, so ids from earlier loads remain.
     */
    private val deviceDetailsById: MutableMap<String, DeviceDetailsResponse> = LinkedHashMap()
    private val serviceDetailsById: MutableMap<String, ServiceDetailsResponse> = LinkedHashMap()
    private val accessoryDetailsById: MutableMap<String, AccessoryDetailsResponse> = LinkedHashMap()
    /**
     * Plan SOC SKU to display name, built by buildPlanDisplayNames. GROSS_ADD rows look up their
     * plan card here and show an empty string when the SKU is missing.
     */
    private var skuPackageNames: Map<String, String> = emptyMap()
    /**
     * Lookup results keyed by device item id. An empty list means the lookup failed or found
     * nothing, and addPackageItem then treats the device as not back-pre-order.
     */
    private val deviceGroupsByItemId: MutableMap<String, List<DeviceGroup>> = LinkedHashMap()

    /**
     * Maps each GROSS_ADD plan SKU to its content display name. The SKUs are joined so that one
     * details request covers them all, and the result is split back again: for "A,B" the map is
     * {A: name of A, B: name of B}, with "" for a SKU the response lacks. When there is no
     * GROSS_ADD package, no request is made and an empty map is returned.
     */
    private fun buildPlanDisplayNames(cart: Cart): Single<Map<String, String>> {
        val skus = cart.packages
            ?.filter { it.packageType == CartPackage.CartPackageType.GROSS_ADD }
            ?.takeIf { it.isNotEmpty() }
            ?.let { joinPlanSocSkus(it) }
        if (skus == null) return Single.just(emptyMap<String, String>())

        // The split on "," matches joinPlanSocSkus, whose output has commas and no whitespace; the
        // trim is a further guard.
        return getServiceDetailsInteractor.getPlanServiceDetails(skus)
            .map { response ->
                val names = skus.split(",")
                    .map { it.trim() }
                    .map { sku ->
                        sku to (findPlanValues(sku, response).cmsDisplayName ?: "")
                    }
                    .toMap()
                names
            }
    }

    /**
     * Converts the package type to a lookup flow; ACCESSORIES_ONLY and every other type use
     * FlowType.UNKNOWN. The account is fetched by the current user's id, while the accountId
     * argument is what AccountDevicesLoader sends to the lookup itself.
     */
    private fun fetchLookupDevices(accountId: String, itemId: String, packageType: CartPackage.CartPackageType): Single<LookupDevices> {
        val flowType = when (packageType) {
            CartPackage.CartPackageType.GROSS_ADD -> FlowType.GROSS_ADD
            CartPackage.CartPackageType.CHANGE_PLAN -> FlowType.CHANGE_PLAN
            CartPackage.CartPackageType.UPGRADE -> FlowType.UPGRADE
            CartPackage.CartPackageType.ACCESSORIES_ONLY -> FlowType.UNKNOWN
            else -> FlowType.UNKNOWN
        }
        return userInteractor.accountId
            .flatMap { rAccountId -> accountInteractor.getAccountData(rAccountId) }
            .flatMap(AccountDevicesLoader(this, itemId, accountId, flowType))
    }

    /**
     * Emits the status after updating the number-setup and offer flags as a side effect. The id
     * must not be null or the !! throws.
     */
    private fun fetchOrderStatus(orderId: String?): Single<OrderStatus> {
        return orderInteractor.getOrderStatus(orderId!!).doOnSuccess { status -> updateOrderStatusFlags(status) }
    }

    // Distinct plan SKUs of the packages, comma separated and without whitespace
    private fun joinPlanSocSkus(list: List<CartPackage>): String {
        // joinToString separates with ", " and the regex then strips all whitespace, so SKUs "P1 "
        // and "P2" become "P1,P2". distinct runs before the join, so a plan shared by several
        // packages is requested once.
        return list
            .map { pkg -> pkg.subpackages?.firstOrNull()?.plan?.planSOCSKU.toString().trim() }
            .distinct()
            .joinToString()
            .replace("\\s".toRegex(), "")
    }

    /**
     * Zips the ATST permission list with the account key and asks GetreadyExclusionFilter whether
     * the key is excluded. The boolean is also cached in atstAllowed, and both sources must
     * succeed or the Single fails.
     */
    private fun checkAtstPermissions(): Single<Boolean> {
        return Singles.zip(
            atstPermissionInteractor.getATSTPermissions(),
            userInteractor.accountId
                .flatMap { accountId -> accountInteractor.getAccountData(accountId) }
                .map(AccountKeyMapper.INSTANCE))
            .map(GetreadyExclusionFilter)
            .doOnSuccess { atstAllowed = it }
    }

    /**
     * Returns the delivery date as plain text. It returns null when the input is null or empty, or
     * when only blank text remains after the HTML is stripped; the caller turns null into "".
     */
    private fun formatShipDate(formatEstimatedDeliveryDate: String?): String? {
        if (formatEstimatedDeliveryDate.isNullOrEmpty()) return null
        val plainText = ViewTextHelper.htmlToPlainText(formatEstimatedDeliveryDate)
        return if (!isBlankText(plainText)) plainText else null
    }

    /**
     * Builds an error row and inserts it at index 0, so rows added later sit above earlier ones.
     * For example, information rows A then B followed by error E give E, B, A above the package
     * rows. The two subscriber-conflict codes show the plan-change description instead of the
     * message, and their row starts the change-plan flow when tapped. All other codes show the
     * message, with the info icon for the two codes listed next and the error icon for the rest.
     */
    private fun addErrorItem(errorCode: String?, itemList: MutableList<ListItem>, errorMessage: String) {
        val errorItem: ErrorRow
        when (errorCode) {
            "HAS_SUBSCRIBERS_WITH_UNMATCHED_TI_TE_WITH_CART", "HAS_SUBSCRIBERS_WITH_EXCLUSIVE_CONFLICT_WITH_CART" -> {
                val it: String? = this.cartSummary.confirmPlanChangesDescriptionLabel
                errorItem = ErrorRow(R.drawable.ic_cart_error_plan_change_icon, it) {
                    // Stores CHANGE_PLAN as the sales flow first, then tells the view the plan
                    // change is confirmed.
                    this.salesInteractor.saveSalesFlow(FlowType.CHANGE_PLAN)
                    val viewState = this.view
                    viewState?.onPlanChangeConfirmed()
                }
            }
            "PACKAGE_PLAN_CHANGE_REQUIRED_AFTER_UPGRADE" -> {
                errorItem = ErrorRow(R.drawable.ic_cart_error_info, errorMessage, null)
            }
            "CART_ITEMS_PRICE_CHAGNED" -> {
                errorItem = ErrorRow(R.drawable.ic_cart_error_info, errorMessage, null)
            }
            else -> errorItem = ErrorRow(R.drawable.ic_cart_error_icon, errorMessage, null)
        }
        itemList.add(0, errorItem)
        // Every error row is also reported to analytics; a null code is sent as an empty string.
        this.trackErrors(errorCode ?: "", errorMessage)
    }

    /**
     * True when any MAC discount of the subpackage lists the AUTOPAY type. macDiscounts must be
     * non-null.
     */
    private fun hasAutopayMacDiscount(subscription: CartPackage.SubPackage): Boolean {
        return subscription.macDiscounts!!.any { discount ->
            discount.catalogMacTypes?.contains("AUTOPAY") == true
        }
    }

    /**
     * True when the cart status lists any account plan-exclusive subscriber, plan-exclusive
     * package or tite violation subscriber; false when there is no status. Tracking passes it as
     * the hasEmptyCart argument of trackModalView.
     */
    private fun hasViolations(cart: Cart): Boolean {
        return cart.status?.let {
            (!it.accountPlanExclusiveViolationSubs.isEmpty()
                    || !it.planExclusiveViolationPackages.isEmpty()
                    || !it.titeViolationSubs.isEmpty()) || !it.accountPlanExclusiveViolationSubs.isEmpty()
        } ?: false
    }

    /**
     * Builds the campaign row from the current account's reservations. IconicReservationsMapper
     * returns an empty-typed row when no campaign applies, and both callers drop that row.
     */
    private fun fetchCampaignAction(
        aemConfig: AEMConfig,
        componentProperties: PriorityStatusLabelsComponentProperties?,
        hasTiMacDiscount: Boolean
    ): Single<TypedItemRow> {
        return userInteractor.accountId
            .flatMap { accountId -> iconicInteractor.getIconicReservations(accountId) }
            .map(IconicReservationsMapper(this, aemConfig, hasTiMacDiscount, componentProperties))
    }

    private fun updateOrderStatusFlags(orderStatus: OrderStatus) {
        hcOffersAvailable = orderStatus.getOrderStatusForFieldName(OrderStatusFieldName.HC_OFFERS_INFO) != OrderStatus.StatusType.NOT_AVAILABLE
        numberSetupAvailable = orderStatus.getOrderStatusForFieldName(OrderStatusFieldName.NUMBER_SETUP_INFO) != OrderStatus.StatusType.NOT_AVAILABLE
    }

    /**
     * Opens the removal confirmation for the package with the summary's labels, then records both
     * the modal view and the modal action.
     */
    private fun showRemoveModal(packageId: String) {
        this.view?.showRemoveDialog(packageId, this.cartSummary.removeItemLabel, this.cartSummary.removeItemDetailLabel, this.cartSummary.removeItemConfirmButton, this.cartSummary.removeItemCancelButton)

        this.trackModalView("Remove Package Modal", this.hasViolations(this.cart))
        this.trackModalAction("Remove Item Modal")
    }

    /**
     * Flags the Account and Shop tabs for a CTA refresh; called after a package is removed.
     */
    private fun refreshCtaTabs() {
        ctaInteractor.setTabCTARefreshFlag("Account", true)
        ctaInteractor.setTabCTARefreshFlag("Shop", true)
    }

    /**
     * Reports a cart error as a page state with the error code, message and package count. The
     * state name and the pagewithmessage value both carry the order-type label, e.g. "Upgrade -
     * Review Your Cart".
     */
    private fun trackErrors(errorCode: String?, errorMessage: String?) {
        val numberOfDevices = cart.packages?.size ?: 0
        val businessParams: AnalyticsParams = AnalyticsParams().apply {
            put("app.siteSection", "MyCarrierApp")
            put("app.siteSubSection", "eStore")
            put("app.siteSubSubSection", "Checkout")
            put("app.orderType", this@CartPresenter.getOrderTypeLabel())
            put("app.devicesInAppCart", numberOfDevices.toString())
            put("app.errorhandling", "1")
            put("app.errorcodes", errorCode)
            put("app.message", errorMessage)
            put(
                "app.pagewithmessage",
                java.lang.StringBuilder()
                    .append("MyCarrierApp : eStore : Checkout : ")
                    .append(this@CartPresenter.getOrderTypeLabel())
                    .append(" - Review Your Cart")
                    .toString()
            )
        }

        analytics.trackState(java.lang.StringBuilder().append(this.getOrderTypeLabel()).append(" - Review Your Cart").toString(), businessParams.build())
    }

    /**
     * Copies the pairs in list order, so a later pair with the same key wins. Keys already in the
     * map and absent from the list are kept.
     */
    private fun <K, V> putAllPairs(list: List<Pair<K, V>>, map: MutableMap<K, V>) {
        for (pair in list) {
            map[pair.first] = pair.second
        }
    }

    /**
     * Builds one package row and appends it, showing only the first subpackage; subpackages must
     * be non-null. The package type decides the texts. CHANGE_PLAN yields a PackageCardItem whose
     * details option opens the plan-change details. UPGRADE, GROSS_ADD and any other type yield a
     * CartPackageRow with device, prices and options.
     */
    private fun addPackageItem(itemList: MutableList<ListItem>, cartPackage: CartPackage, paymentOptions: List<DevicePaymentOption>) {
        val subscription = cartPackage.subpackages?.firstOrNull()
        val packageName: String?
        val networkDetails: String?
        val planCard: String?
        val upgradeMessage: String?
        val activateNote: String?
        val subscriptionCount = cartPackage.subpackages!!.size

        // Options for the row's popup menu: details first, then remove. Each callback receives the
        // package id.
        val packageList: MutableList<Pair<String, (String) -> Unit>> = ArrayList()

        // Name of the last new, optional service shown in the cart
        val addOnServiceName = cartPackage.subpackages?.let { subscription ->
            subscription.firstOrNull()?.services?.filter { service: CartPackage.SubPackage.Service ->
                service.showInCart == true && service.mandatoryFromGroup == false
                        && service.serviceStatus == CartPackage.SubPackage.Service.STATUS_NEW && service.mandatory == false
            }?.lastOrNull()?.name
        } ?: ""
        // Opens the package details and returns quietly when the view is detached. CHANGE_PLAN
        // replaces it below.
        var packageDetailsCallback: (String) -> Unit = e@{
            val viewState: CartView = this@CartPresenter.view ?: return@e
            viewState.showPackageDetails(it)
        }
        when (cartPackage.packageType) {
            CartPackage.CartPackageType.CHANGE_PLAN -> {
                // Appends one label to includesLabel. It is the autopay-and-taxes label when there
                // is an AUTOPAY discount and the plan's tiIndicator is true, the autopay label for
                // AUTOPAY alone, and the taxes-and-fees label otherwise. subscription, its plan
                // and tiIndicator must be non-null here.
                val includesLabel = "${cartSummary.includesLabel}${when {
                    hasAutopayMacDiscount(subscription!!) && subscription.plan!!.tiIndicator!! -> cartSummary.autopayAndTaxesLabel
                    hasAutopayMacDiscount(subscription) -> cartSummary.autopayLabel
                    else -> cartSummary.taxesAndFeesLabel
                }}"
                activateNote = ""
                planCard = includesLabel
                // Removes every dollar sign and fills the placeholder with the subpackage count:
                // with 3 subpackages, "{numberofdevices} lines" becomes "3 lines".
                networkDetails = cartSummary.planChangesText.replace("$", "").replace("{numberofdevices}", subscriptionCount.toString())
                packageName = ""
                upgradeMessage = ""
                // Plan-change rows open the plan-change details instead of the package details.
                packageDetailsCallback = { pkg ->
                    view?.showPlanChangeDetails(pkg)
                }
            }
            CartPackage.CartPackageType.UPGRADE -> {
                packageName = cartSummary.upgradeLabel
                // The subscriber's ptn, formatted as a phone number.
                upgradeMessage = PhoneNumbers.formatPhoneNumber(subscription?.currentSubscriberInfo?.ptn.toString())
                activateNote = addOnServiceName
                networkDetails = ""
                planCard = ""
            }
            CartPackage.CartPackageType.GROSS_ADD -> {
                packageName = cartSummary.newLineLabel
                // The display name resolved by buildPlanDisplayNames, or "" when the SKU was not
                // resolved.
                planCard = skuPackageNames[subscription?.plan?.planSOCSKU] ?: ""
                activateNote = addOnServiceName
                networkDetails = ""
                upgradeMessage = ""
            }
            else -> {
                // An unknown type logs an error and leaves all five texts empty, so the !! reads
                // below still succeed.
                AppLogger.logError("amk", "something is wrong with cart package type")
                networkDetails = ""
                planCard = networkDetails
                activateNote = planCard
                upgradeMessage = activateNote
                packageName = upgradeMessage
            }
        }

        // Looks for the cart device in the first product of the first group from its lookup. A
        // missing group or item leaves selectedItem null and isBackPreOrder false.
        val deviceGroups = deviceGroupsByItemId[subscription?.device?.itemId]
        val selectedItem = deviceGroups
            ?.firstOrNull()
            ?.products?.firstOrNull()
            ?.items?.firstOrNull { it.itemId == subscription?.device?.itemId }
        val isBackPreOrder = selectedItem?.inventoryStatus == DeviceItem.InventoryStatus.BACK_PRE_ORDER

        // Without content details every device text stays empty, but the row is still built.
        val deviceDetails = deviceDetailsById[subscription?.device?.itemId]
        val deviceTitle: String
        val deviceImageUrl: String
        val deviceImageDescription: String
        val storageColor: String
        val formatEstimatedDeliveryDate: String

        if (deviceDetails != null) {
            val manufacturer = deviceDetails.getDeviceGroupForEnsembleId(subscription?.device?.itemId).deviceManufacturer ?: ""
            val title = deviceDetails.getDeviceGroupForEnsembleId(subscription?.device?.itemId).deviceTitle ?: ""

            deviceTitle = "$manufacturer $title"

            val deviceDetail = deviceDetails.getDeviceDetailForEnsembleId(subscription?.device?.itemId)
            val skuColorData = deviceDetails.getSkuColorDataForEnsembleId(subscription?.device?.itemId)

            // The ship date is shown only for BACK_PRE_ORDER devices, and only when formatShipDate
            // finds visible text.
            formatEstimatedDeliveryDate = if (isBackPreOrder) {
                formatShipDate(skuColorData.currentShipDate) ?: ""
            } else {
                ""
            }

            // Storage and colour, separated by a styled bullet parsed from HTML.
            deviceImageDescription = deviceDetail.formattedStorage + " ${HtmlCompat.fromHtml("<font color=#00ff00; font size=\"+4\">" + "\u2022" + "</font>", 0)} " + skuColorData.safeColor
            // Content image paths are relative, so they are prefixed with the environment's AEM
            // base URL.
            deviceImageUrl = environmentsInteractor.getEnvironment().baseAEMUrl + skuColorData.skuImagePath
            storageColor = deviceDetails.getDeviceGroupForEnsembleId(subscription?.device?.itemId).deviceSubTitle ?: ""
        } else {
            deviceTitle = ""
            deviceImageUrl = ""
            deviceImageDescription = ""
            storageColor = ""
            formatEstimatedDeliveryDate = ""
        }

        // Name of the payment option whose contract matches the device's contract id.
        val operationMessageTitle = paymentOptions.nameForContract(subscription?.device?.contractInfo?.contractId)

        packageList.add(
            Pair(
                cartSummary.itemOptionsPackageDetailsButton,
                packageDetailsCallback
            )
        )
        packageList.add(
            Pair(
                cartSummary.itemOptionsRemovePackageButton,
                { packageId: String ->
                    showRemoveModal(packageId)
                })
        )

        // Missing totals show as zero.
        val packageTotal = subscription?.todaysTotalDue ?: BigDecimal.ZERO
        val packageTotalMonthly = subscription?.monthlyTotalDue ?: BigDecimal.ZERO

        // The SIM text appears only for UPGRADE packages whose subpackage has xp set to true. The
        // image also needs a non-blank path.
        val includesText = if (subscription?.xp == true && cartPackage.packageType == CartPackage.CartPackageType.UPGRADE) {
            cartSummary.tmoSimCardText
        } else {
            ""
        }

        val includesImage = if (subscription?.xp == true && cartPackage.packageType == CartPackage.CartPackageType.UPGRADE && cartSummary.tmoSimCardImage.isNotBlank()) {
            environmentsInteractor.getEnvironment().baseAEMUrl + cartSummary.tmoSimCardImage
        } else {
            ""
        }

        val listIndex =
            if (cartPackage.packageType == CartPackage.CartPackageType.CHANGE_PLAN) {
                PackageCardItem(
                    cartPackage.packageId!!,
                    cartSummary.planChangeLabel,
                    networkDetails!!,
                    planCard!!,
                    cartSummary.viewDetailsLabel,
                    packageDetailsCallback,
                    packageList
                ) {
                    anchorView: View, packageId: String, options: List<Pair<String, (String) -> Unit>> ->
                    view?.showPopup(
                        anchorView,
                        packageId,
                        options
                    )
                }
            } else {
                // Amounts are formatted by Money before they reach the row.
                val priceMonthly = Money.of(packageTotalMonthly).toString()
                val priceFirstMonth = Money.of(packageTotal).toString()
                CartPackageRow(
                    cartPackage.packageId!!,
                    packageName!!,
                    upgradeMessage!!,
                    deviceImageUrl,
                    deviceTitle,
                    storageColor,
                    deviceImageDescription,
                    planCard!!,
                    activateNote!!,
                    operationMessageTitle,

                    priceMonthly,
                    cartSummary.monthlyPriceLabel,
                    priceFirstMonth,
                    cartSummary.todayPriceLabel,
                    includesText,
                    includesImage,
                    cartSummary.planLabel,
                    cartSummary.protectionLabel,
                    cartSummary.viewDetailsLabel,
                    { packageId: String ->
                        view?.showPackageDetails(cartPackage.packageId!!)
                    },
                    packageList,
                    { anchorView: View, packageId: String, options: List<Pair<String, (String) -> Unit>> ->
                        view?.showPopup(
                            anchorView,
                            packageId,
                            options
                        )
                    },
                    isBackPreOrder,
                    formatEstimatedDeliveryDate

                )
            }
        itemList.add(listIndex)
    }

    /**
     * Appends a row for the first accessory of the first subpackage. No row is added when there is
     * no subpackage, no accessory, no details for its item id, or no combined details.
     */
    private fun addAccessoryItem(itemList: MutableList<ListItem>, cartPackage: CartPackage) {
        val subscription = cartPackage.subpackages?.firstOrNull() ?: return
        val subItem = subscription.accessories?.firstOrNull()?.let {
            val accessoriesDetails = accessoryDetailsById[it.itemId]
                ?: return@let null

            accessoriesDetails.combinedAccessoryDetails?.let { accessory ->

                val title = cartPackage.packageId ?: ""
                val label = cartSummary.accessoryLabel

                // Prefers the CMS display name, then the display name, then "".
                val accessory_title = accessory.values.cmsdisplayname ?: accessory.values.displayname ?: ""
                // Only the first image is used; with none, the URL is just the base URL.
                val accessory_image_url = environmentsInteractor.getEnvironment().baseAEMUrl + (accessory.values.image.firstOrNull() ?: "")

                val name = accessory_title
                val imageUrl = accessory_image_url
                // Quantity defaults to 0, and the price is the subpackage's total due today. The
                // only popup option for accessories is remove.
                val quantity = it.quantity ?: 0
                val price = Money.of(subscription.todaysTotalDue ?: BigDecimal.ZERO).toString()
                val removeText = cartSummary.itemOptionsRemovePackageButton

                val removeCallback: (String) -> Unit = { packageId ->
                    showRemoveModal(packageId)
                }

                val subscriptionList: MutableList<Pair<String, (String) -> Unit>> = mutableListOf<Pair<String, (String) -> Unit>>(
                    Pair(
                        removeText,
                        removeCallback
                    )
                )

                itemList.add(
                    PackageDetailsItem(
                                title,
                                label,
                                name,
                                imageUrl,
                        cartSummary.quantityLabel,
                                quantity,
                        cartSummary.todayPriceLabel,
                                price,
                                subscriptionList,
                                { anchorView: View, packageId: String, options: List<Pair<String, (String) -> Unit>> ->
                                    view?.showPopup(
                                        anchorView,
                                        packageId,
                                        options
                                    )
                                },
                    )
                )
            }
        }
    }

    /**
     * Works like showIconicCampaign, but it adds the row through addActionItem and does not check
     * atstAllowed. Failures go to CareErrorLogger.
     */
    private fun showCampaign(config: AEMConfig, componentProperties: PriorityStatusLabelsComponentProperties, hasTiMacDiscount: Boolean) {
        val disposed = fetchCampaignAction(config, componentProperties, hasTiMacDiscount)
            .subscribe({ item ->
                if (item.type != CartSectionType.EMPTY) {
                    view?.addActionItem(item)
                }
            }, CareErrorLogger)
        addDisposable(disposed)
    }

    /**
     * Fills the list for a non-empty cart in this order: package rows, then information and error
     * rows inserted at the top, then price summary, savings, continue-shopping button and
     * disclaimers. Totals, the cart count and the error banner go straight to the view instead of
     * the list.
     */
    private fun buildCartItems(list: MutableList<ListItem>, paymentOptions: List<DevicePaymentOption>, trackScreen: Boolean) {
        // Stores the loaded cart with the sales interactor before any row is built.
        this.salesInteractor.saveCartForDetails(this.cart)
        // A positive PPOIB subsequent-months total switches the monthly amount and the price
        // summary to the three-term layout. A null total counts as zero.
        val totalsOverflow = cart.cartPrice?.subsequentMonthsInvoiceTotalChargeForPPOIB ?: BigDecimal.ZERO

        val dueTodayAmount = Money.of(cart.cartPrice?.todaysTotalCharge).toString()
        // Example: a PPOIB total of 12.50 is shown as the monthly amount, while 0 or null shows
        // the regular subsequent-months total.
        val dueMonthlyAmount = if (totalsOverflow > BigDecimal.ZERO)
            Money.of(cart.cartPrice?.subsequentMonthsInvoiceTotalChargeForPPOIB).toString()
        else
            Money.of(cart.cartPrice?.subsequentMonthsInvoiceTotalCharge).toString()

        this.view?.showTotals(this.cartSummary.totalEstimateLabel, this.cartSummary.dueTodayLabel, dueTodayAmount, this.cartSummary.dueMonthlyLabel, dueMonthlyAmount)
        // ACCESSORIES_ONLY packages use the accessory row; every other type goes through
        // addPackageItem.
        cart.packages?.forEach { cp ->
            if (cp.packageType == CartPackage.CartPackageType.ACCESSORIES_ONLY) {
                this.addAccessoryItem(list, cp)
            } else {
                this.addPackageItem(list, cp, paymentOptions)
            }
        }
        val itemCount = cart.packages?.size ?: 0

        // A count of 0 uses the empty label, 1 the singular label, and 2 or more the plural label.
        val cartCountTitle = when (itemCount) {
            0 -> this.cartSummary.cartEmptyLabel
            1 -> this.cartSummary.cartItemLabel
            else -> this.cartSummary.cartItemsLabel
        }

        this.view?.updateCartCount(itemCount, cartCountTitle)
        // Information messages become rows too, but only non-blank ones, and they never turn on
        // the error banner.
        this.cart.status?.information?.forEach { info ->
            info.errorMessage?.let {
                if (it.isNotBlank()) {
                    this.addErrorItem(info.errorCode, list, it)
                }
            }

        }
        // Any error turns on the banner. An error without a message shows the internal server
        // error string.
        if (this.cart.status?.errors.isNullOrEmpty()) {
            this.view?.hideErrors()
        } else {
            this.view?.showErrorsBanner()
            this.cart.status?.errors?.forEach {
                this.addErrorItem(it.errorCode, list, it.errorMessage ?: this.resourceStringManager.getString(R.string.internal_server_error))
            }
        }

        // Only the "CP" order type sets cpFlow and relabels the view's continue-shopping and
        // confirm-plan-changes buttons; a missing label becomes "".
        if (this.orderType == "CP") {
            this.cpFlow = true
            this.view?.setContinueShoppingLabel(this.cartSummary.continueShoppingButton ?: "")
            this.view?.setConfirmPlanChangesLabel(this.cartSummary.confirmPlanChangesLabel ?: "")
        }

        // These rows are appended in this order, which is the order they appear below the
        // packages.
        this.addPriceSummary(list, totalsOverflow)
        this.addSavings(list)
        this.addContinueShopping(list)
        this.addDisclaimers(list)

        // removePackage reloads with trackScreen false, so the page state is not reported again
        // after a removal.
        if (trackScreen) {
            this.trackReviewCart()
        }
    }

    /**
     * Adds the extra-credits disclaimer only when the overflow amount is above zero, with
     * {{price}} replaced by the formatted amount. The general disclaimer is always added last.
     */
    private fun addDisclaimers(list: MutableList<ListItem>) {
        val overFlowAmount = cart.cartPrice?.subsequentMonthsInvoiceTotalChargeOverflow ?: BigDecimal.ZERO
        if (overFlowAmount > BigDecimal.ZERO) {
            list.add(DisclaimerItem(
                cartSummary.additionalCreditsLabel.replace("{{price}}", Money.of(overFlowAmount)
                    .toString(), false)))
        }
        list.add(DisclaimerItem(cartSummary.disclaimerInfoLabel))
    }

    /**
     * An empty cart gets one empty-state row, a count of 0 with the empty label, and the view's
     * empty state. Tracking reports it through the modal view helper.
     */
    private fun addEmptyCartItems(itemList: MutableList<ListItem>, trackScreen: Boolean) {
        itemList.add(EmptyCartItem(cartSummary.emptyCartMessageLabel, cartSummary.emptyCartDetailLabel))
        view?.updateCartCount(0, cartSummary.cartEmptyLabel)
        view?.showEmptyCart()
        if (trackScreen) {
            trackModalView("Empty Cart", hasViolations(cart))
        }
    }

    /**
     * Builds the product list sent with a removal, comma separated. It holds the device, or the
     * first accessory for ACCESSORIES_ONLY, then the plan SKU for GROSS_ADD, then each new
     * optional service shown in the cart. An unknown package id gives "".
     */
    private fun buildProductsParam(packageId: String?): String {
        val sb = StringBuilder()
        val pkg = cart.packages?.firstOrNull { it.packageId == packageId }
        if (pkg != null) {
            // get(0) needs at least one subpackage whenever the list is present.
            val subPackage = pkg.subpackages?.get(0)
            val itemId = if (pkg.packageType == CartPackage.CartPackageType.ACCESSORIES_ONLY) {
                subPackage?.accessories?.firstOrNull()?.itemId
            } else {
                subPackage?.device?.itemId
            }
            sb.append(AnalyticsTracker.formatProduct(null, itemId, null, null, null, false, null, null))
            if (pkg.packageType == CartPackage.CartPackageType.GROSS_ADD) {
                val plan = subPackage?.plan
                sb.append(",")
                sb.append(AnalyticsTracker.formatProduct(null, plan?.planSOCSKU, null, null, null, false, null, null))
            }
            val services = subPackage?.services ?: emptyList<CartPackage.SubPackage.Service>()
            services.filter {
                it.showInCart == true && it.mandatoryFromGroup == false && it.serviceStatus == CartPackage.SubPackage.Service.STATUS_NEW && it.mandatory == false
            }.forEach {
                sb.append(",")
                sb.append(AnalyticsTracker.formatProduct(null, it.serviceSOCSKU, null, null, null, true, null, null))
            }
        }
        return sb.toString()
    }

    /**
     * Works like buildProductsParam, but it never adds the plan and it includes every new service,
     * whatever its cart visibility or mandatory flags.
     */
    private fun buildSelectedProducts(packageId: String?): String {
        val sb = StringBuilder()
        val pkg = cart.packages?.firstOrNull { it.packageId == packageId }
        if (pkg != null) {
            val subPackage = pkg.subpackages?.get(0)
            val itemId = if (pkg.packageType == CartPackage.CartPackageType.ACCESSORIES_ONLY) {
                subPackage?.accessories?.firstOrNull()?.itemId
            } else {
                subPackage?.device?.itemId
            }
            sb.append(AnalyticsTracker.formatProduct(null, itemId, null, null, null, false, null, null))
            val services = subPackage?.services ?: emptyList<CartPackage.SubPackage.Service>()
            services.filter {
                it.serviceStatus == CartPackage.SubPackage.Service.STATUS_NEW
            }.forEach {
                sb.append(",")
                sb.append(AnalyticsTracker.formatProduct(null, it.serviceSOCSKU, null, null, null, true, null, null))
            }
        }
        return sb.toString()
    }

    /**
     * Builds the bill-estimate lines and the taxes-and-fees row. With overflow there are three
     * lines. The first is the first month, whose label gets the PPOIB tax line on a new line when
     * that line is non-empty. The second term uses the PPOIB total and the third term the regular
     * total. Without overflow there are two lines: first month and rest of term.
     */
    private fun addPriceSummary(list: MutableList<ListItem>, totalsOverflow: BigDecimal) {
        val listPriceItem: LabelValueItem
        val items = mutableListOf<LabelValueItem>()
        var firstLabel = cartSummary.monthlyBillEstimatesFirstMonthLabel
        val includesTaxLabel = cartSummary.monthlyBillEstimatesIncludesTaxLabel
        if (totalsOverflow > BigDecimal.ZERO) {
            val taxLine = includesTaxLabel.replace(
                "{{price}}",
                Money.of(cart.cartPrice?.totalTaxesOnPPOIB).toString(),
                false)
            if (taxLine.isNotEmpty()) {
                firstLabel = "$firstLabel\n$taxLine"
            }
            val firstMonth = Money.of(cart.cartPrice?.firstMonthInvoiceTotalCharge).toString()
            val secondTerm = Money.of(cart.cartPrice?.subsequentMonthsInvoiceTotalChargeForPPOIB).toString()
            val thirdTerm = Money.of(cart.cartPrice?.subsequentMonthsInvoiceTotalCharge).toString()
            items.add(LabelValueItem(firstLabel, firstMonth, false))

            items.add(LabelValueItem(
                cartSummary.monthlyBillEstimatesSecondTermLabel,
                secondTerm,
                false))
            listPriceItem = LabelValueItem(
                cartSummary.monthlyBillEstimatesThirdTermLabel,
                thirdTerm,
                false)
        } else {
            val firstMonth = Money.of(cart.cartPrice?.firstMonthInvoiceTotalCharge).toString()
            val restOfTerm = Money.of(cart.cartPrice?.subsequentMonthsInvoiceTotalCharge).toString()
            items.add(LabelValueItem(firstLabel, firstMonth, false))

            listPriceItem = LabelValueItem(
                cartSummary.monthlyBillEstimatesRestOfTheTermLabel,
                restOfTerm,
                false)
        }
        items.add(listPriceItem)

        // The service-deposit flag is false only when the deposit equals zero; a null deposit or
        // any other amount gives true. Both click lambdas forward to dialogs on the view.
        list.add(TaxesAndFeesItem(
            cartSummary.taxesAndFeesLabel,
            cartSummary.estimatedTaxesLabel,
            Money.of(cart.cartPrice?.totalTax).toString(),
            cartSummary.shippingFeeLabel,
            Money.of(cart.cartPrice?.shippingCharge).toString(),
            cartSummary.serviceDepositLabel,
            Money.of(cart.cartPrice?.totalServiceDeposit).toString(),
            cart.cartPrice?.totalServiceDeposit?.compareTo(BigDecimal.ZERO)?.takeIf { it == 0 }?.let { false } ?: true,
            cartSummary.serviceDepositLabel,
            cartSummary.serviceDepositPopupMessage,
            resourceStringManager.getString(R.string.ok),
            { title, message, positiveButtonText ->
                view?.showServiceDepositDialog(title, message, positiveButtonText)
            },
            cartSummary.showBillEstimatesLabel,
            cartSummary.monthlyBillEstimatesLabel,
            cartSummary.monthlyBillEstimatesCloseButton,
            items,
            { title, button, listAdapterItems ->
                view?.showBottomSheet(title, button, listAdapterItems)
            }))
    }

    /**
     * Button row whose tap forwards to the view's onContinueShopping.
     */
    private fun addContinueShopping(list: MutableList<ListItem>) {
        list.add(
            ButtonItem(
                cartSummary.continueShoppingButton,
                null,
            ) {
                view?.onContinueShopping()
            }
        )
    }

    /**
     * Adds the savings row unless both savings totals are exactly zero.
     */
    private fun addSavings(list: MutableList<ListItem>) {

        val someTimeSavings = cart.cartPrice?.oneTimeInvoiceCreditTotal


        // Today's savings are the one-time credits plus the service-fee discount. When the
        // one-time credits are null, the sum is null.
        val allSavings: BigDecimal? = someTimeSavings?.add(cart.cartPrice?.totalServiceFeeDiscount)

        // True unless the recurring credit is exactly zero; null also gives true. The next line
        // applies the same rule to today's savings.
        val zeroSavings = cart.cartPrice?.recurringInvoiceCreditTotal?.compareTo(BigDecimal.ZERO)?.takeIf { it == 0 }?.let { false } ?: true

        val zeroPrice = allSavings?.compareTo(BigDecimal.ZERO)?.takeIf { it == 0 }?.let { false } ?: true

        // Example: recurring 0, one-time 5 and fee discount 0 give false and true, so the row is
        // added. Both amounts are shown negated.
        if (zeroSavings || zeroPrice) {
            list.add(
                SavingsItem(
                    cartSummary.totalSavingsLabel,
                    cartSummary.viewDetailsLabel,
                    cartSummary.monthlySavingsLabel,
                    Money.of(cart.cartPrice?.recurringInvoiceCreditTotal?.negate()).toString(),
                    cartSummary.todaySavingsLabel,
                    Money.of(allSavings?.negate()).toString(),
                    cartSummary.savingsAppliedInfoLabel,
                    {
                        view?.showSavingsDetails()
                    },
                    zeroSavings,
                    zeroPrice,
                )
            )
        }

    }

    /**
     * Falls back to empty values when the SKU has no details, and buildPlanDisplayNames then uses
     * "" when the name is absent.
     */
    private fun findPlanValues(planSocSku: String, planServiceDetailsResponse: PlanServiceDetailsResponse): PlanServiceDetailsResponse.PlanServiceDetail.Values {
        return planServiceDetailsResponse.findServiceDetailByEnsembleId(planSocSku)?.values
            ?: PlanServiceDetailsResponse.PlanServiceDetail.Values()
    }

    /**
     * Reloads the whole screen. It fetches the current cart, CartToOrderStatus stores it and
     * refreshes the order-status flags, and OrderStatusLoader loads the content and builds the
     * rows; the view is then refreshed and shown them. Any failure along the chain goes to the
     * global error handler and showLoadError. shouldAddTotals is passed on as the trackScreen
     * flag.
     */
    fun loadCart(shouldAddTotals: Boolean) {
        this.view?.showProgressDialog(this.resourceStringManager.getString(R.string.progress_message))
        val disposable = cartInteractor.getCart("CURRENT")
            .flatMap(CartToOrderStatus(this))
            .flatMap(OrderStatusLoader(this, shouldAddTotals))
            .subscribe({ items ->
                this.view?.refreshContent()
                this.view?.showItems(items)
            }, { throwable ->
                this.handleGlobalError(throwable.toGlobalError(), true)
                this.view?.showLoadError()
            })
        addDisposable(disposable)
    }

    fun isCpFlow(): Boolean {
        return cpFlow
    }

    fun isHcOffersAvailable(): Boolean = hcOffersAvailable

    fun isNumberSetupAvailable(): Boolean = numberSetupAvailable

    /**
     * Maps the order type to its analytics label. Any other value, null included, gives "", so
     * page names then begin with " - Review Your Cart".
     */
    fun getOrderTypeLabel(): String {
        return when (orderType) {
            "UPG" -> "Upgrade"
            "GROSS_ADD" -> "Gross Add"
            "AO" -> "Accessory Only"
            "MOT" -> "Mixed Order Type"
            else -> ""
        }
    }

    fun isNeedsRefresh(): Boolean {
        return needsRefresh
    }

    /**
     * Removes the package from the current cart and reloads. On success it clears the rows and
     * sets the plan helper's selected position from the pre-removal cart, which the field still
     * holds here. It then clears the eligibility cache, turns product tracking back on, sets
     * needsRefresh and tracks the removal before loadCart(false).
     */
    fun removePackage(packageId: String) {
        this.view?.apply {
            showProgress(resourceStringManager.getString(R.string.progress_message))
        }
        addDisposable(
            cartInteractor.removePackage("CURRENT", packageId).subscribe({
                this.refreshCtaTabs()
                this.view?.hideProgress()
                this.view?.showItems(emptyList())
                // With 3 packages before removal the position becomes 2; with none it becomes -1.
                SalesPlanHelper.setSelectedPosition((cart.packages?.size ?: 0) - 1)

                this.lookupEligibilityInteractor.clearUpgradeEligibilityCache()

                setSkipProductTracking(false)
                setNeedsRefresh(true)

                trackPlanReview("Remove from Cart", packageId)

                loadCart(false)
            }, {
                this.view?.hideProgress()
                handleGlobalError(it.toGlobalError())
            })
        )

    }

    /**
     * Registers the page-view event for the review page with the current order-type label.
     */
    override fun clearViewState() {
        val pageViewEvent = PageViewEvent("MyCarrierApp", "eStore", "Checkout", "${getOrderTypeLabel()} - Review Your Cart", null, null)
        setAnalyticsObject(pageViewEvent)
    }

    fun setNeedsRefresh(cartChanged: Boolean) {
        needsRefresh = cartChanged
    }

    fun setSkipProductTracking(skip: Boolean) {
        skipProductTracking = skip
    }

    fun trackItemOptions() {
        trackModalAction("Item Options")
    }

    fun trackMonthlyBillEstimates() {
        trackModalAction("Monthly Bill Estimates")
    }

    /**
     * Reports a removal action. The device count is the count after removal, one less than now but
     * never below zero: 3 becomes 2 and 0 stays 0. The products come from buildProductsParam for
     * the package.
     */
    fun trackRemoveAction(actionName: String, packageId: String) {
        val sizeCondition = (cart.packages?.size ?: 0).run {
            if (this > 0) this - 1 else this
        }

        analytics.trackAction(
            actionName, "${getOrderTypeLabel()} - Review Your Cart", AnalyticsParams().apply {
                put("app.siteSection", "MyCarrierApp")
                put("app.siteSubSection", "eStore")
                put("app.siteSubSubSection", "Checkout")
                put("app.pageName", "MyCarrierApp : eStore : Checkout : ${getOrderTypeLabel()} - Review Your Cart")
                put("app.pageNameForOnClick", "MyCarrierApp : eStore : Checkout : ${getOrderTypeLabel()} - Review Your Cart")
                put("app.scRemove", "1")
                put("app.devicesInAppCart", sizeCondition.toString())
                put("&&products", buildProductsParam(packageId))
            }.build()
        )
    }

    /**
     * Records a modal state named after the order type, e.g. "Upgrade - Item Options".
     */
    private fun trackModalAction(modal_name: String) {
        analytics.trackState(
            "${getOrderTypeLabel()} - $modal_name", AnalyticsParams().apply {
                put("app.siteSection", "MyCarrierApp")
                put("app.siteSubSection", "eStore")
                put("app.siteSubSubSection", "Checkout")
                put("app.orderType", getOrderTypeLabel())
                put("app.devicesInAppCart", "${cart.packages?.size ?: 0}")

            }.build()
        )
    }

    /**
     * When the flag is true, the plan-change description is added as the message. cart.status must
     * be non-null; the reconciliation count is the number of tite violation subscribers.
     */
    private fun trackModalView(modal_name: String, hasEmptyCart: Boolean) {
        val reconciliationCount = cart.status!!.titeViolationSubs.size
        val orderCartSize = cart.packages?.size ?: 0
        analytics.trackState(modal_name, AnalyticsParams().apply {
            put("app.siteSection", "MyCarrierApp")
            put("app.siteSubSection", "eStore")
            put("app.siteSubSubSection", "Checkout")
            put("app.orderType", getOrderTypeLabel())
            if (hasEmptyCart) {
                put("app.message", cartSummary.confirmPlanChangesDescriptionLabel)
                put("app.pagewithmessage", modal_name)
            }
            put("app.devicesInAppCart", "${orderCartSize}")
            put("app.reconciliationCount", "${reconciliationCount}")
        }.build())
    }

    /**
     * Uses the empty-cart page name when the flag is set, and the review page name otherwise.
     */
    private fun trackCheckoutAction(action: String, hasEmptyCart: Boolean) {
        val pageName = if (hasEmptyCart) "Empty Cart" else "${getOrderTypeLabel()} - Review Your Cart"
        analytics.trackAction(action, pageName, AnalyticsParams().apply {
            put("app.siteSection", "MyCarrierApp")
            put("app.siteSubSection", "eStore")
            put("app.siteSubSubSection", "Checkout")
            put("app.widgetInteraction", "Checkout : $action")
        }.build())
    }

    /**
     * Records a cart action named "<page> - <action>", e.g. "Gross Add - Review Your Cart - Remove
     * from Cart". cart.status must be non-null.
     */
    private fun trackPlanReview(action: String, packageId: String) {
        val reconciliationCount = cart.status!!.titeViolationSubs.size
        val pageName = "${getOrderTypeLabel()} - Review Your Cart"
        val subPageName = "${pageName} - $action".format()
        val devicesInCart = cart.packages?.size ?: 0
        analytics.trackAction(
            subPageName,
            pageName,
            AnalyticsParams().apply {
                put("app.siteSection", "MyCarrierApp")
                put("app.siteSubSection", "eStore")
                put("app.siteSubSubSection", "Checkout")
                put("app.pageNameForOnclick", "MyCarrierApp : eStore : Checkout : Gross Add - Review your plan")
                put("app.widgetInteraction", "MyCarrierApp : eStore : Checkout : ${action}")
                put("app.reconciliationCount", "${reconciliationCount}")
            }.build()
        )
    }

    /**
     * Reports the review page state. Unless product tracking is skipped, it adds the add and
     * checkout events, the open event only for exactly one package, and the products of the first
     * package.
     */
    private fun trackReviewCart() {
        val devicesInCart = cart.packages?.size ?: 0
        analytics.trackState(
            "${getOrderTypeLabel()} - Review Your Cart",
            AnalyticsParams().apply {
                put("app.siteSection", "MyCarrierApp")
                put("app.siteSubSection", "eStore")
                put("app.siteSubSubSection", "Checkout")
                put("app.orderType", getOrderTypeLabel())
                put("app.devicesInAppCart", "${devicesInCart}")
                if (!skipProductTracking) {
                    if (devicesInCart == 1) {
                        put("app.scOpen", "1")
                    }
                    put("app.scAdd", "1")
                    put("app.scCheckout", "1")
                    // first() throws on an empty list; buildCartItems, the only caller, runs only
                    // for carts with packages.
                    put("&&products", buildSelectedProducts(cart.packages?.first()?.packageId!!))
                }
            }.build()
        )
    }

    /**
     * Fetches the current cart again for its id and posts the plan-change confirmation. Progress
     * shows on subscribe and hides on success or failure. The warning appears only when the
     * response carries a non-empty order key.
     */
    fun confirmPlanChanges() {
        addDisposable(
            cartInteractor.getCart("CURRENT")
                .flatMap { orderInteractor.postConfirmPlanChanges(it.cartId) }
                .doOnSubscribe { view?.showProgress(resourceStringManager.getString(R.string.progress_message)) }
                .doFinally { view?.hideProgress() }
                .subscribe({ resource ->
                    resource.orderKey?.takeIf { it.isNotEmpty() }?.let {
                        view?.showPlanChangeWarning(
                            planDetails.planChangeWarningTitle,
                            planDetails.planChangeWarningMessage,
                            resourceStringManager.getString(R.string.ok)
                        )
                    }
                }, {
                    handleGlobalError(it.toGlobalError())
                })
        )
    }

    /**
     * Posts a number setup that gives each line the LCA line type and no port-in details. Once the
     * post succeeds, the given intent is opened.
     */
    private fun postNumberSetup(selectedNumberSetupOptions: NumberSetupOptions, redirectIntent: Intent){
        var subscriptionLineInfo: MutableList<NumberSetup.SubscriptionPortInInfo> = mutableListOf<NumberSetup.SubscriptionPortInInfo>()

        selectedNumberSetupOptions.subscriptionLineOptions.forEach {
            subscriptionLineInfo.add(
                NumberSetup.SubscriptionPortInInfo(it.uniqueID, NumberSetup.SubscriptionPortInInfo.SelectedLineType.LCA,null)
            )
        }

        addDisposable(
            orderInteractor.postNumberSetup("CURRENT",  NumberSetup(null, true, subscriptionLineInfo, null))
                .doOnSubscribe { view?.showProgress(resourceStringManager.getString(R.string.progress_message)) }
                .doFinally { view?.hideProgress() }
                .subscribe({
                    view?.openPortIn(redirectIntent)
                }, {
                    handleGlobalError(it.toGlobalError())
                })
        )

    }


    /**
     * Checks the number-setup options. If any port-in is needed, or any line makes it mandatory or
     * allows it, the port-in screen opens. Otherwise the setup is posted automatically and the
     * caller's intent opens afterwards.
     */
    fun handleNumberSetup(intent: Intent) {
        this.view?.showProgress(this.resourceStringManager.getString(R.string.progress_message))
        addDisposable(
            this.orderInteractor.getNumberSetupOptions("CURRENT")
                .subscribe({
                    this.view?.hideProgress()
                    if (it.atleastOnePortInNeeded || it.subscriptionLineOptions.any { it.isPortInMandatory || it.portInAllowed == true }) {
                        this.view?.openPortIn(this.view?.createIntent(PortInNumberActivity::class.java))
                    } else {
                        this.postNumberSetup(it, intent)
                    }
                }, {
                    this.view?.hideProgress()
                    handleGlobalError(it.toGlobalError())
                })

        )
    }

    /**
     * Shows the campaign only after a load has stored the upgrade page, when the config marks
     * iconic as active and the ATST check allowed it. The TI discount flag passed on is true
     * exactly when the order type is "NONE", and the mapper then yields no campaign.
     */
    fun showIconicCampaign() {
        if (upgradePage != null) {
            val priorityLabels = upgradePage?.findPriorityStatusLabelsComponentProperties()
            val config = aemConfig
            if (config?.isIconicActive == true && atstAllowed) {
                val disposed = fetchCampaignAction(config, priorityLabels, orderType == "NONE")
                    .subscribe({ action ->
                        if (action.type != CartSectionType.EMPTY) {
                            view?.showIconicCampaignItem(action)
                        }
                    }, ActionErrorLogger)
                addDisposable(disposed)
            }
        }
    }

    /**
     * Keeps the loaded cart and its order type, then loads the order status for the checkout
     * flags; the cart passes on unchanged.
     */
    private class CartToOrderStatus(private val presenter: CartPresenter) : Function<Cart, SingleSource<Cart>> {
        override fun apply(cart: Cart): SingleSource<Cart> {
            // Written before the status call so the rest of the chain and later callbacks read
            // this cart and its type.
            presenter.cart = cart
            presenter.orderType = cart.cartType
            // The status is requested for the "CURRENT" id, not the cart's own id.
            return presenter.fetchOrderStatus("CURRENT").map { cart }
        }
    }

    /**
     * Loads the labels, config and details the rows are built from, then builds the rows: the
     * empty-cart rows for a cart without packages, the package and summary rows otherwise.
     */
    private class OrderStatusLoader(private val presenter: CartPresenter, private val trackScreen: Boolean) :
        Function<Cart, SingleSource<List<ListItem>>> {
        /**
         * Zips eight sources, so a failure in any one of them fails the whole load.
         */
        override fun apply(cart: Cart): SingleSource<List<ListItem>> = with(presenter) {
            val language = LocaleUtil.getLanguageCountryCode()
            Singles.zip(
                aemContentInteractor.getAEMSalesContent(language),
                componentInteractor.getUpgradeComponents(language),
                getConfigInteractor.getAEMConfig(language),
                cartDetailsManager.loadPaymentOptions(),
                cartDetailsManager.loadCartDevices(cart),
                cartDetailsManager.loadCartServices(cart),
                cartDetailsManager.loadCartAccessories(cart),
                buildPlanDisplayNames(cart)
            ) { content, page, config, paymentOptions, devices, services, accessories, planNames ->
                cartSummary = content.cartSummary
                // These fields are assigned inside the zip, before the rows are built in the map
                // below, because the row builders read them.
                cartItemDetails = content.cartItemDetails
                planDetails = content.planDetails
                upgradePage = page
                aemConfig = config
                putAllPairs(devices, deviceDetailsById)
                putAllPairs(services, serviceDetailsById)
                putAllPairs(accessories, accessoryDetailsById)
                skuPackageNames = planNames
                paymentOptions
            }
                .flatMap { paymentOptions -> loadDeviceGroups(cart).map { paymentOptions } }
                .flatMap { paymentOptions -> checkAtstPermissions().onErrorReturnItem(false).map { paymentOptions } }
                .map { paymentOptions ->
                    val items = mutableListOf<ListItem>()
                    // A null or empty package list gets the empty-cart rows.
                    if (cart.packages.isNullOrEmpty()) addEmptyCartItems(items, trackScreen)
                    else buildCartItems(items, paymentOptions, trackScreen)
                    items
                }
        }

        /**
         * Looks up each new device of the cart, keyed by item id, for its inventory status.
         */
        private fun loadDeviceGroups(cart: Cart): Single<Unit> = with(presenter) {
            // Runs one lookup for each non-accessory package that has a device item id,
            // concurrently through flatMapSingle. A failed lookup stores an empty list for that id
            // instead of failing the load. If two packages share an item id, the entry written
            // last remains.
            userInteractor.accountId.flatMap { accountId ->
                io.reactivex.Observable.fromIterable(cart.packages?.filter { it.packageType != CartPackage.CartPackageType.ACCESSORIES_ONLY } ?: emptyList())
                    .filter { it.subpackages?.firstOrNull()?.device?.itemId != null }
                    .flatMapSingle { pkg ->
                        val itemId = pkg.subpackages!!.first().device!!.itemId!!
                        // A package without a type is looked up as UPGRADE.
                        fetchLookupDevices(accountId, itemId, pkg.packageType ?: CartPackage.CartPackageType.UPGRADE)
                            .map { itemId to it.deviceDetails }
                            .onErrorReturnItem(itemId to emptyList())
                    }
                    .toList()
                    .map { groups -> groups.forEach { (itemId, deviceGroups) -> deviceGroupsByItemId[itemId] = deviceGroups } }
            }
        }
    }

    /**
     * Looks up one cart device for the current subscriber, with the account's corporate id.
     */
    private class AccountDevicesLoader(
        private val presenter: CartPresenter,
        private val itemId: String,
        private val accountId: String,
        private val flowType: FlowType
    ) : Function<Account, SingleSource<LookupDevices>> {
        /**
         * A failed subscriber request becomes "", which is sent to the lookup as null.
         */
        override fun apply(account: Account): SingleSource<LookupDevices> =
            presenter.salesInteractor.getCurrentSubscriber().onErrorReturnItem("").flatMap { subscriberId ->
                presenter.lookupDevicesInteractor.lookupDevices2(accountId, subscriberId.takeIf { it.isNotEmpty() }, itemId,
                    false, LookupDevicesInteractor.SKUPricingType.ALL_PRICING, flowType, true, account.corpId)
            }
    }

    /**
     * True when the account key is not excluded from the Priority Status campaign.
     */
    private object GetreadyExclusionFilter : Function<Pair<List<ATSTPermission>, String>, Boolean> {
        /**
         * Only the first permission entry is checked. No entries, no lists or a key absent from
         * the list all give true.
         */
        override fun apply(pair: Pair<List<ATSTPermission>, String>): Boolean =
            pair.first.firstOrNull()?.atstLists?.getreadyexclusionatst?.contains(pair.second) != true
    }

    /**
     * The campaign row for the Priority Status reservations: shown when iconic is active, the
     * order has no TI discount and the account holds a reservation; it opens the reservations.
     */
    private class IconicReservationsMapper(
        private val presenter: CartPresenter,
        private val config: AEMConfig,
        private val hasTiMacDiscount: Boolean,
        private val labels: PriorityStatusLabelsComponentProperties?
    ) : Function<IconicReservations, TypedItemRow> {
        /**
         * Yields an untyped row, which callers drop, unless all three conditions hold.
         */
        override fun apply(reservations: IconicReservations): TypedItemRow =
            if (!config.isIconicActive || hasTiMacDiscount || reservations.reservations.isEmpty()) TypedItemRow()
            else TypedItemRow(CartSectionType.CAMPAIGN, labels?.psCompletePreorderSubtitle ?: "",
                presenter.view?.makeActivityAction(ManageReservationsActivity::class.java, null))
    }

    /**
     * Logs and swallows campaign failures so they do not reach the global error handling.
     */
    private object CareErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            AppLogger.logError("care", "No campaign row: $t")
        }
    }

    /**
     * Same as CareErrorLogger, for the campaign built by showIconicCampaign.
     */
    private object ActionErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            AppLogger.logError("care", "No campaign action: $t")
        }
    }
}
