/*
 * Drives a device product page: loadDevice runs the device details, sales content, priority
 * labels, device lookup, sales information, current device options and trade-in options in
 * parallel through one Single.zip, and showItem then finds the requested item in the lookup.
 * showSizes builds the size selector, showProduct builds the colour selector through
 * DeviceDetailsLoaded, and showDeviceItem prices the chosen item through DueAmountsUpdater. The
 * lookup is a chain of nested Function classes: account data first, then, for upgrades, the
 * current subscriber and its contract termination info, and finally lookupDevices2. The presenter
 * keeps mutable selection state (selectedProduct, selectedItem, selectedColor,
 * contractTerminationDetails) that selectDeviceColor and terminateContract reuse to reprice. The
 * lateinit fields must be assigned before any show method runs, or reading them throws
 * UninitializedPropertyAccessException.
 */
package com.evdaro.app.ui.sales.evaluation

import android.os.Bundle
import android.util.Log
import com.evdaro.app.ErrorMapper
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.core.activity.SalesPlanHelper
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.DeviceDefaultItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.TradeInStep
import com.evdaro.app.ui.sales.evaluation.selector.ProductSizeListItem
import com.evdaro.app.ui.sales.evaluation.tradein.TradeInUpgradeInfoData
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor
import com.evdaro.core.account.usecases.GetAccountUpgradeEligibilityInteractor
import com.evdaro.core.account.usecases.GetContractInteractor
import com.evdaro.core.aem.entities.Device
import com.evdaro.core.aem.entities.PriorityStatusLabelsComponentProperties
import com.evdaro.core.aem.entities.SkuColorData
import com.evdaro.core.aem.entities.TradeInData
import com.evdaro.core.aem.entities.salescontent.AEMSalesContent
import com.evdaro.core.aem.entities.salescontent.ProductDetails
import com.evdaro.core.aem.entities.salescontent.TradeIn
import com.evdaro.core.aem.usecases.AEMContentInteractor
import com.evdaro.core.aem.usecases.CurrentDeviceOptionsInteractor
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor
import com.evdaro.core.aem.usecases.GetDevicePaymentOptionsInteractor
import com.evdaro.core.aem.usecases.TradeInOptionsInteractor
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor
import com.evdaro.core.environment.usecases.EnvironmentsInteractor
import com.evdaro.core.sales.entities.DeviceTradeInData
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationDetails
import com.evdaro.core.sales.entities.lookup.DeviceGroup
import com.evdaro.core.sales.entities.lookup.DeviceItem
import com.evdaro.core.sales.usecases.LookupEligibilityInteractor
import com.evdaro.core.sales.usecases.SalesInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import com.evdaro.app.ui.sales.evaluation.devicemodels.PromoOfferItem
import com.evdaro.app.ui.sales.evaluation.selector.ColorSkuListItem
import com.evdaro.care.R
import com.evdaro.core.account.entities.Account
import com.evdaro.core.aem.entities.DeviceDetail
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.sales.entities.FlowType
import com.evdaro.core.sales.entities.SalesInformation
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationInfoResponse
import com.evdaro.core.sales.entities.lookup.ContractPricing
import com.evdaro.core.sales.entities.lookup.LookupDevices
import com.evdaro.core.sales.entities.lookup.Product
import com.evdaro.core.sales.usecases.LookupDevicesInteractor
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.math.BigDecimal

/**
 * Presents the device product page; the interactors are held as private fields, and every price
 * shown passes through salesInteractor so the saved due amounts match what the view shows.
 */
class PlanEvaluationPresenter2(
    private val deviceDetailsInteractor: GetDeviceDetailsInteractor,
    private val salesInteractor: SalesInteractor,
    private val accountSubscriptionsInteractor: GetAccountSubscriptionsInteractor,
    private val lookupEligibilityInteractor: LookupEligibilityInteractor,
    private val environments: EnvironmentsInteractor,
    private val contractInteractor: GetContractInteractor,
    private val devicePaymentOptionsInteractor: GetDevicePaymentOptionsInteractor,
    private val aemContentInteractor: AEMContentInteractor,
    private val currentDeviceOptionsInteractor: CurrentDeviceOptionsInteractor,
    private val salesPlanHelper: SalesPlanHelper,
    private val accountUpgradeEligibilityInteractor: GetAccountUpgradeEligibilityInteractor,
    private val tradeInOptionsInteractor: TradeInOptionsInteractor,
    private val upgradeComponentInteractor: UpgradeComponentInteractor
) : BasePresenter<PlanEvaluationPresenter2.PlanEvaluationView>() {
    /**
     * Maps a pair of account id and sales information to a device lookup. msisdn is sent as itemId
     * of lookupDevices2, and loadDevice passes the item id here. skipAccountLookup becomes
     * h3gAssignmentFirst, defaulting to true only in the non-upgrade branch.
     */
    private inner class LookupDevicesFunction(
        private val msisdn: String,
        private val skipAccountLookup: Boolean?,
    ) :
        Function<Pair<String, SalesInformation>, SingleSource<out LookupDevices>> {
        /**
         * Fetches the account data first, then hands it with the id and sales information to
         * AccountLookup.
         */
        override fun apply(item: Pair<String, SalesInformation>): SingleSource<out LookupDevices> {
            val accountId: String = item.first
            val salesInfo: SalesInformation = item.second
            return accountInteractor.getAccountData(accountId)
                .flatMap(AccountLookup(accountId, salesInfo))
        }

        /**
         * Chooses between the plain lookup and the upgrade path once the account is known.
         */
        private inner class AccountLookup(
            private val accountId: String,
            private val salesInfo: SalesInformation,
        ) :
            Function<Account, SingleSource<out LookupDevices>> {
            override fun apply(account: Account): SingleSource<out LookupDevices> {
                // Upgrades resolve the contract close-out of the current subscriber first
                return if (salesInfo.flowType == FlowType.UPGRADE) {
                    salesInteractor.getCurrentSubscriber()
                        .flatMap(SubscriberLookup(accountId, salesInfo.returnOptionCode, account))
                } else {
                    // Non-upgrade lookup with no line commerce item; flowType must be set, because
                    // !! throws NullPointerException when it is null.
                    lookupDevicesInteractor.lookupDevices2(
                        accountId = account.id,
                        subscriberId = salesInfo.currentSubscriber,
                        itemId = msisdn,
                        isTablet = false,
                        skuPricing = LookupDevicesInteractor.SKUPricingType.ALL_PRICING,
                        flow = salesInfo.flowType!!,
                        isMultiLineClp = true,
                        corpId = account.corpId,
                        lineCommerceItemId = null,
                        h3gAssignmentFirst = skipAccountLookup ?: true,
                    )
                }
            }

            /**
             * Receives the current subscriber id and looks up that subscriber's contract
             * termination info before the device lookup.
             */
            private inner class SubscriberLookup(
                private val accountId: String,
                private val returnOptionCode: String?,
                private val account: Account,
            ) : Function<String, SingleSource<out LookupDevices>> {
                override fun apply(subscriber: String): SingleSource<out LookupDevices> {
                    // The fetched subscriber id is used only for this termination call; the later
                    // lookup still takes subscriberId from salesInfo.
                    return lookupEligibilityInteractor.getContractTerminationInfo(accountId, subscriber).flatMap(
                        ContractTerminationLookup(returnOptionCode, account)
                    )
                }

                /**
                 * Builds the close-out text from the termination info and runs the device lookup
                 * with it.
                 */
                private inner class ContractTerminationLookup(
                    private val returnOptionCode: String?,
                    private val account: Account,
                ) : Function<ContractTerminationInfoResponse, SingleSource<out LookupDevices>> {
                    override fun apply(t: ContractTerminationInfoResponse): SingleSource<out LookupDevices> {
                        // The close-out text exists only when a return option code was saved; it
                        // formats R.string.contractCloseOut with the code and the open contract
                        // sequence number of the first termination entry, and first() throws
                        // NoSuchElementException when that list is empty.
                        val returnCode = returnOptionCode?.let {
                            resourceStringManager.format(
                                R.string.contractCloseOut,
                                it,
                                t.contractSubscriptionTerminationList.first().contractTerminationInfo
                                    .openContractSequenceNumber
                            )
                        }

                        // Same request as the non-upgrade branch, except that lineCommerceItemId
                        // carries the close-out text or null, and h3gAssignmentFirst is passed as
                        // given, so it can be null here.
                        return lookupDevicesInteractor.lookupDevices2(
                            accountId = account.id,
                            subscriberId = salesInfo.currentSubscriber,
                            itemId = msisdn,
                            isTablet = false,
                            skuPricing = LookupDevicesInteractor.SKUPricingType.ALL_PRICING,
                            flow = salesInfo.flowType!!,
                            isMultiLineClp = true,
                            corpId = account.corpId,
                            lineCommerceItemId = returnCode,
                            h3gAssignmentFirst = skipAccountLookup,
                        )
                    }
                }
            }
        }
    }

    /**
     * Used through onErrorReturn in loadDevice, so a failed details call does not fail the whole
     * zip and reach the global error handler.
     */
    private class DeviceDetailsErrorHandler(private val itemId: String) :
        Function<Throwable, DeviceDetailsResponse> {
        override fun apply(t: Throwable): DeviceDetailsResponse {
            Log.e("jnr", "Error retrieving device details for itemId= $itemId")
            t.printStackTrace()
            // Swallows the error into an empty response, so the downstream chain keeps going
            // without device details. Only the itemId is logged as context.
            return DeviceDetailsResponse()
        }
    }

    /**
     * Adds the charges of the chosen termination option to an item's amounts, saves and shows the
     * totals, and records the contract id.
     */
    private inner class DueAmountsUpdater(
        private val dueToday: BigDecimal,
        private val dueMonthly: BigDecimal,
        private val promoOfferItem: PromoOfferItem?,
        private val contractPricing: ContractPricing,
    ) : () -> Unit {
        override fun invoke() {
            // For example, a dueToday of 100 with a termination today amount of 25 gives 125; with
            // no termination details chosen, zero is added.
            val updatedDueToday = dueToday.add(
                contractTerminationDetails
                    ?.contractTerminationTodaysAmount ?: BigDecimal.ZERO
            )

            val updatedDueMonthly = dueMonthly.add(
                contractTerminationDetails
                    ?.contractTerminationMonthlyAmount ?: BigDecimal.ZERO
            )

            // Both totals are saved before the view shows them, so later screens read the same
            // amounts the price bar displays.
            salesInteractor.saveDueToday(updatedDueToday)
            salesInteractor.saveDueMonthly(updatedDueMonthly)
            view?.setPrices(updatedDueToday, updatedDueMonthly)
            view?.showPriceBar()

            // contractId becomes empty when the pricing carries no contract info, replacing any id
            // from an earlier item.
            val contractId = contractPricing.contractInfo?.contractId ?: ""
            this@PlanEvaluationPresenter2.contractId = contractId
            // showDeviceItem always passes null here, and selectPromoOffer then saves nothing.
            selectPromoOffer(promoOfferItem)
        }
    }

    private inner class PricingLoaded(private val pricingRows: List<PricingRow>?) :
        () -> Unit {
        override fun invoke() {
            // A null list shows an empty financing list, with position 0 as the selection.
            view?.setFinancingOptions(pricingRows ?: emptyList(), 0)
        }
    }

    /**
     * Fills the size text and colour selector of one product, then either prices the item of the
     * selected colour or shows the out-of-stock state.
     */
    private inner class DeviceDetailsLoaded(
        private val selectedDeviceDetail: DeviceDetail,
        private val colorBasedItems: List<ColorSkuListItem>,
        private val selectedProduct: Product,
        private val deviceDetailsResponse: DeviceDetailsResponse,
    ) :
        () -> Unit {

        override fun invoke() {
            // Continue stays disabled until showDeviceItem checks stock and pricing.
            view?.disableContinueButton()

            val storageValue = selectedDeviceDetail.storageValue ?: ""
            val storageUnit = selectedDeviceDetail.storageUnit?.toString() ?: ""
            // The value comes before the unit, e.g. "64" and "GB" give "64 GB". When both are
            // missing, a single space is shown.
            view?.setSizeValue(storageValue + " " + storageUnit)

            // selectedColor was set by showProduct or selectDeviceColor; indexOfFirst gives -1
            // when no colour name matches it.
            val selectedColorSku = colorBasedItems
                .indexOfFirst { it.colorName == selectedColor }

            // The selector gets -1 as its position when no colour matched.
            view?.setColorSelector(
                strings.deviceColorLabel + " - ",
                strings.chooseColorLabel, colorBasedItems,
                selectedColorSku
            )

            if (selectedColorSku != -1) {
                // show color image
                val imagePath =
                    environments.getEnvironment().baseAEMUrl + colorBasedItems[selectedColorSku].skuImagePath
                view?.loadDeviceImage(imagePath)
                val selectedItemId = colorBasedItems[selectedColorSku].itemId
                // The item is looked up by id in the product; when none matches, nothing is priced
                // and selectedItem keeps its previous value.
                val selectedItem =
                    selectedProduct.items.firstOrNull { d -> d.itemId == selectedItemId }
                selectedItem?.let {
                    // Colour data comes from the whole response by the item id, not from
                    // selectedDeviceDetail.
                    val details =
                        deviceDetailsResponse.getSkuColorDataForEnsembleId(selectedItem.itemId)
                    showDeviceItem(selectedItem, details)
                }
            } else {
                // No colour matched: the first colour's image is shown, the colour is marked out
                // of stock and selectedItem is cleared, so onDeviceImageClicked returns early and
                // terminateContract does not reprice.
                val imagePath =
                    environments.getEnvironment().baseAEMUrl + colorBasedItems[0].skuImagePath
                view?.loadDeviceImage(imagePath)
                view?.setColorValue(selectedColor, strings.outOfStockLabel)
                view?.showFinancingCard()
                view?.showPriceBar()
                view?.showTradeInCard()
                selectedItem = null
            }
        }
    }

    /**
     * Screen contract of the product page, ProductDetailsActivity.
     */
    interface PlanEvaluationView : AccountView {
        /**
         * Shown while loadDevice's zip is subscribed and hidden in doFinally.
         */
        fun showProgress(message: String)
        fun hideProgress()
        fun enableContinueButton()
        fun disableContinueButton()
        fun setSizeValue(size: String)
        fun setColorValue(color: String, outOfStock: String)
        /**
         * selectorPosition is the index of the selected product within selectorItems.
         */
        fun setSizeSelector(selectorLabel: String, selectorValue: String, selectorItems: List<ProductSizeListItem>, selectorPosition: Int)
        /**
         * selectorPosition can be -1 when the selected colour is not in selectorItems.
         */
        fun setColorSelector(selectorLabel: String, selectorValue: String, selectorItems: List<ColorSkuListItem>, selectorPosition: Int)
        fun setTradeInHeader(headerMessage: String, description: String, linkLabel: String, dialogHeader: String, dialogList: List<ListItem>)
        fun setChangeDeviceButtonText(text: String)
        fun setDeviceDetails(deviceTitle: String, deviceManufacturer: String, deviceSubtitle: String, rating: Float, reviewsTotal: String, reviewsUrl: String)
        fun setFinancingHeader(headerMessage: String)
        fun showFinancingProgress(message: String)
        fun hideFinancingProgress()
        fun showShippingWarning(message: String)
        fun hideShippingWarning()
        fun showPriorityStatusMessage(text: String)
        fun showIconicBanner(imagePath: String, title: String)
        fun setHelpBar(header: String, monthlyLabel: String, todayLabel: String, buttonLabel: String, helpMessage: String)
        /**
         * Shown when no product in the lookup holds the requested item.
         */
        fun showMissingItemError()
        fun loadDeviceImage(imageUrl: String?)
        fun showReservedText(text: String)
        fun hideReservedText()
        fun hideDeviceFeaturesCard()
        fun setDetailsMenu(detailsMenu: List<ListItem>)
        fun showInformationCard()
        fun setInformationText(title: String, message: String)
        fun hideCurrentDeviceCard()
        fun showCurrentDeviceCard()
        fun setCurrentDeviceOptions(options: List<ListItem>)
        fun setCurrentDeviceHeader(headerTitle: String, headerDescription: String)
        fun showCurrentDeviceMismatch(message: String)
        fun showCurrentDeviceProgress(message: String)
        fun hideCurrentDeviceProgress()
        fun setNumberTransferHeader(headerMessage: String)
        fun setNumberTransferOptions(options: List<ListItem>)
        fun showNumberTransferCard()
        fun hideNumberTransferCard()
        fun setTradeInOptions(options: List<ListItem>)
        fun showTradeInCard()
        fun hideTradeInCard()
        fun showTradeInDialog(tradeInOptions: TradeInData, aemTradeInPageContent: TradeIn)
        /**
         * continueAction is run by the view to go on after the trade-in information.
         */
        fun showTradeInInfoDialog(tradeInData: TradeInUpgradeInfoData, tradeInContentLabels: TradeIn, continueAction: () -> Unit)
        fun showTradeInError(message: String)
        /**
         * confirmationAction is the action run when the user agrees; selectedPosition marks the
         * preselected row.
         */
        fun showConditionsDialog(header: String, conditionsList: List<ListItem>, confirmationAction: ClickAction, selectedPosition: Int, positiveButtonLabel: String, negativeButtonLabel: String)
        fun setFinancingOptions(options: List<ListItem>, currentSelectedPosition: Int)
        fun showFinancingCard()
        fun hideFinancingCard()
        fun showPromotions(promotions: List<ListItem>)
        fun showTmoCompatibility(imagePath: String, text: String)
        fun showHelpMessage()
        fun showPriceBar()
        /**
         * showDeviceItem passes null for both amounts when the item has no contract pricing.
         */
        fun setPrices(todayAmount: BigDecimal?, monthlyAmount: BigDecimal?)
    }

    // State of the page. ProductPageCombiner fills most of it when the page loads.
    lateinit var salesInformation: SalesInformation
    /**
     * Read by every show method to map product and item ids to storage and colour data.
     */
    lateinit var deviceDetailsResponse: DeviceDetailsResponse
    lateinit var planDetails: ProductDetails
    lateinit var tradeInContent: TradeIn
    lateinit var tradeInData: TradeInData
    lateinit var priorityPlanLabels: PriorityStatusLabelsComponentProperties
    var lookupProducts: List<Product> = emptyList()
    var deviceOptions: List<String> = emptyList()
    var deviceName: String = ""
    /**
     * Null means no termination charges; terminateContract sets it and DueAmountsUpdater adds its
     * amounts to every later price.
     */
    var contractTerminationDetails: ContractTerminationDetails? = null
    /**
     * Rewritten each time DueAmountsUpdater runs.
     */
    var contractId: String = ""
    /**
     * Set by showProduct from the requested item and by selectDeviceColor; DeviceDetailsLoaded
     * matches it against colour names.
     */
    var selectedColor: String = ""

    private var orderType: String = ""
    private var flowTypeAnalytics: String = ""
    /**
     * Set on each loadDevice call; it decides the banner and the shop mode sent on continue.
     */
    private var priorityMode = false
    private var fromPreorderPdp = false
    /**
     * Set by showProduct; showDeviceItem reads it for the size text and terminateContract for
     * repricing.
     */
    private var selectedProduct: Product? = null
    /**
     * Set by showDeviceItem and cleared when no colour matches; continue, images and the details
     * section all read it.
     */
    private var selectedItem: DeviceItem? = null

    // The names the page's helpers (ProductPageCombiner, DeviceDetailsLoaded) use for the state
    // and collaborators above.
    val labels: ProductDetails get() = planDetails
    /**
     * Same object as labels; both return planDetails.
     */
    val strings: ProductDetails get() = planDetails
    val tradeInLabels: TradeIn get() = tradeInContent
    val deviceInfoInteractor: DeviceDetailsResponse get() = deviceDetailsResponse
    val deviceNameRepository: SalesInteractor get() = salesInteractor
    val deviceNameInput: String get() = deviceName
    val environmentConfig: EnvironmentsInteractor get() = environments
    /**
     * Recomputed on every read; steps are numbered from 1, so three how-it-works entries become
     * steps 1, 2 and 3.
     */
    val tradeInIntentDetails: List<ListItem>
        get() = tradeInContent.howItWorksDetails.mapIndexed { index, step -> TradeInStep(index + 1, step.howItWorksDetailsText) }

    override fun clearViewState() {
        // Resets the page view event used for analytics.
        analyticsObject = PageViewEvent("MySprintApp", "eStore", "Device", "Product Details", null)
    }

    fun setOrderType(orderType: String) {
        // Used in the analytics page name and in every bundle the page sends.
        this.orderType = orderType
    }

    fun getOrderType(): String = orderType

    fun setFlowTypeAnalytics(flowType: String) {
        flowTypeAnalytics = flowType
    }

    /**
     * The priority status banner shows for the priority status shop, or when the page was opened
     * from the priority status device wall.
     */
    fun isBannerEligible() = priorityMode

    /**
     * True when the last loadDevice call was made with fromPreorderPdp set.
     */
    fun isPsDeviceEligible() = fromPreorderPdp

    /**
     * Loads the device details, the page content and the lookup of the device in parallel;
     * ProductPageCombiner fills the page from them, then the sizes, colours and prices of the
     * chosen item are shown. An item that is not in the lookup shows the missing item error.
     */
    fun loadDevice(item: DeviceDefaultItem, priorityMode: Boolean, fromPreorderPdp: Boolean) {
        // Flags are stored before loading, so isBannerEligible and continue reflect the latest
        // call even while the load is still running.
        this.priorityMode = priorityMode
        this.fromPreorderPdp = fromPreorderPdp
        // The new item is saved before the lookup starts.
        salesInteractor.saveNewDeviceItem(item)
        val itemId = item.itemId
        val locale = LocaleUtil.getLanguageCountryCode()
        // The lookup is subscribed twice by the zip, on its own and mapped to products; cache()
        // makes both share one request and one result.
        val lookup = Singles.zip(userInteractor.accountId, salesInteractor.salesInformation)
            .flatMap(LookupDevicesFunction(itemId, null))
            .cache()
        addDisposable(
            Single.zip(
                deviceDetailsInteractor.getDeviceDetails(itemId).onErrorReturn(DeviceDetailsErrorHandler(itemId)),
                aemContentInteractor.getAEMSalesContent(locale),
                upgradeComponentInteractor.getPriorityStatusComponent(locale).map(PriorityLabelsMapper),
                lookup,
                salesInteractor.salesInformation,
                lookup.map { devices -> devices.deviceDetails.flatMap { it.products } },
                currentDeviceOptionsInteractor.getCurrentDeviceOptions()
                    .map { options -> options.map { it.displayName } }
                    .onErrorReturn { emptyList() },
                tradeInOptionsInteractor.getTradeInOptions(),
                ProductPageCombiner<DeviceDetailsResponse, AEMSalesContent, PriorityStatusLabelsComponentProperties, LookupDevices,
                        SalesInformation, List<Product>, List<String>, TradeInData, LookupDevices>(this, itemId)
            )
                .doOnSubscribe { view?.showProgress(resourceStringManager.getString(R.string.progress_message)) }
                .doFinally { view?.hideProgress() }
                .subscribe({ showItem(it, itemId) }, { handleGlobalError(ErrorMapper.map(it), true) })
        )
    }

    fun onDataLoaded() {
        // The page name comes from orderType, so "Upgrade" gives "Upgrade - Device - Details";
        // setOrderType and setFlowTypeAnalytics must be called first, or both values are empty
        // strings.
        analytics.trackPage("$orderType - Device - Details", AnalyticsTracker.AnalyticsParams().apply {
            put("app.siteSection", "MySprintApp")
            put("app.siteSubSection", "eStore")
            put("app.siteSubSubSection", "Device")
            put("app.orderType", orderType)
            put("app.flowType", flowTypeAnalytics)
        }.build())
    }

    private fun showItem(lookup: LookupDevices, itemId: String) {
        // Picks the first group that has a product holding the item, then the first such product
        // in that group.
        val group: DeviceGroup? = lookup.deviceDetails.firstOrNull { group -> group.products.any { product -> product.items.any { it.itemId == itemId } } }
        val product = group?.products?.firstOrNull { product -> product.items.any { it.itemId == itemId } }
        // With no match, only the error is shown and the selection state is left as it was.
        if (group == null || product == null) {
            view?.showMissingItemError()
            return
        }
        showSizes(group, product)
        showProduct(product, itemId)
        view?.showInformationCard()
    }

    /**
     * One size per product of the group; choosing one shows that product's default item.
     */
    private fun showSizes(group: DeviceGroup, selected: Product) {
        // One entry per product of the group; the stock state is that of the product's default
        // item, or DEFAULT_VALUE when that item is absent.
        val sizes = group.products.map { product ->
            val detail = deviceDetailsResponse.getDeviceDetailForProductId(product.productId)
            ProductSizeListItem(product.productId, product.defaultItemId, detail.storageValue ?: "", detail.storageUnit?.toString() ?: "",
                product.items.firstOrNull { it.itemId == product.defaultItemId }?.inventoryStatus ?: DeviceItem.InventoryStatus.DEFAULT_VALUE,
                RunnableAction { showProduct(product, product.defaultItemId) })
        }
        val selectedDetail = deviceDetailsResponse.getDeviceDetailForProductId(selected.productId)
        // The position is the index of the selected product within the group.
        view?.setSizeSelector(strings.deviceSizeLabel, selectedDetail.formattedStorage, sizes, group.products.indexOf(selected))
    }

    /**
     * Makes the product current, takes the requested item's colour as selected, and builds one
     * colour entry per item, each calling selectDeviceColor when chosen.
     */
    private fun showProduct(product: Product, itemId: String) {
        selectedProduct = product
        val detail = deviceDetailsResponse.getDeviceDetailForProductId(product.productId)
        selectedColor = detail.getSkuColorDataForEnsembleId(itemId).safeColor
        val colors = product.items.map { deviceItem ->
            val colorData = detail.getSkuColorDataForEnsembleId(deviceItem.itemId)
            ColorSkuListItem(deviceItem.itemId, colorData.safeColor, colorData.hexcode ?: "", colorData.currentShipDate ?: "", colorData.skuImagePath,
                deviceItem.inventoryStatus ?: DeviceItem.InventoryStatus.DEFAULT_VALUE,
                RunnableAction { selectDeviceColor(deviceItem, colorData) })
        }
        // Runs at once on the calling thread, so the colour selector and price are set before
        // showProduct returns.
        DeviceDetailsLoaded(detail, colors, product, deviceDetailsResponse).invoke()
    }

    /**
     * Called from the colour entries: it updates the colour and image, then prices that item.
     */
    fun selectDeviceColor(item: DeviceItem, data: SkuColorData) {
        selectedColor = data.safeColor
        view?.loadDeviceImage(environments.getEnvironment().baseAEMUrl + data.skuImagePath)
        showDeviceItem(item, data)
    }

    /**
     * Shows the stock state and the price of one item: its first contract pricing, plus the
     * charges of a chosen termination option.
     */
    private fun showDeviceItem(item: DeviceItem, details: SkuColorData) {
        // selectedItem is set even when the item has no pricing; continue is then disabled.
        selectedItem = item
        // Only OUT_OF_STOCK shows the label; any other status leaves it empty.
        val outOfStock = if (item.inventoryStatus == DeviceItem.InventoryStatus.OUT_OF_STOCK) strings.outOfStockLabel else ""
        view?.setColorValue(details.safeColor, outOfStock)
        // With no selected product, an empty product id is looked up.
        view?.setSizeValue(deviceDetailsResponse.getDeviceDetailForProductId(selectedProduct?.productId ?: "").formattedStorage)
        // Only the first contract pricing of the item is used.
        val pricing = item.contractPricing.firstOrNull()
        // Without pricing, the prices are cleared and no termination charges are applied.
        if (pricing == null) {
            view?.setPrices(null, null)
            view?.disableContinueButton()
            return
        }
        // Missing totals count as zero: a null todaysTotal with a finalMonthlyPayment of 30 and a
        // termination monthly amount of 5 gives 0 plus the today charge, and 35 monthly.
        DueAmountsUpdater(pricing.todaysTotal ?: BigDecimal.ZERO, pricing.finalMonthlyPayment ?: BigDecimal.ZERO, null, pricing).invoke()
        // Continue is enabled only for a priced item that is in stock.
        if (outOfStock.isEmpty()) view?.enableContinueButton() else view?.disableContinueButton()
    }

    fun selectPromoOffer(promoOfferItem: PromoOfferItem?) {
        // A null offer saves nothing.
        promoOfferItem?.let { salesInteractor.saveOfferPromoCode(it.promoCode) }
    }

    fun showTerminationConfirmation(items: List<Any?>, confirmationAction: ClickAction, position: Int) {
        // Entries that are not ListItem are dropped before the dialog is shown.
        view?.showConditionsDialog(strings.workingConditionHeaderLabel, items.filterIsInstance<ListItem>(), confirmationAction, position,
            strings.agreeButton, strings.cancelButton)
    }

    /**
     * Keeps the chosen option for the current device; its charges are added to the prices.
     */
    fun terminateContract(details: ContractTerminationDetails) {
        // Kept for all later pricing; the saved return option code is the option's name, or null
        // when no option is set.
        contractTerminationDetails = details
        salesInteractor.saveReturnOptionCode(details.contractTerminationOption?.name)
        val product = selectedProduct
        val item = selectedItem
        // Reprices at once only when both a product and an item are selected; otherwise the
        // charges apply at the next pricing.
        if (product != null && item != null) {
            showDeviceItem(item, deviceDetailsResponse.getDeviceDetailForProductId(product.productId).getSkuColorDataForEnsembleId(item.itemId))
        }
    }

    /**
     * Saves the trade-in flag, product id and device data; the view is not updated.
     */
    fun onTradeInSelected(carrier: String, manufacturer: String, device: Device, esn: String) {
        salesInteractor.saveIsTradeIn(true)
        salesInteractor.saveTradeInProductId(device.tradeInProductId)
        salesInteractor.saveDeviceTradeInData(DeviceTradeInData(carrier, manufacturer, device.tradeInModel, esn))
    }

    fun scrollToSection(section: String) {
        val bundle = Bundle()
        // The item id is null when no item is selected.
        bundle.putString("UPGRADE_DEVICE_ID", selectedItem?.itemId)
        bundle.putString("orderType", orderType)
        bundle.putString("details_section", section)
        view?.openActivity(NewDeviceDetailsActivity::class.java, bundle)
    }

    fun openReviews(url: String) {
        val bundle = Bundle()
        // The order type travels with the reviews URL so the next page keeps the same flow.
        bundle.putString("reviews_url", url)
        bundle.putString("orderType", orderType)
        view?.openActivity(DeviceReviewsActivity::class.java, bundle)
    }

    fun onReviewsClicked(reviewsUrl: String) = openReviews(reviewsUrl)

    /**
     * Opens the images of the chosen colour; nothing opens while the item has no images.
     */
    fun onDeviceImageClicked() {
        // Nothing opens when no item is selected.
        val itemId = selectedItem?.itemId ?: return
        val images = deviceDetailsResponse.getSkuColorDataForEnsembleId(itemId).image ?: emptyList()
        if (images.isNotEmpty()) {
            val bundle = Bundle()
            // Each image path is prefixed with the base AEM URL of the current environment.
            bundle.putStringArray("extra_device_images", images.map { environments.getEnvironment().baseAEMUrl + it }.toTypedArray())
            view?.openActivity(DeviceImagesActivity::class.java, bundle)
        }
    }

    /**
     * Saves the chosen item and goes on to the payment options of the device.
     */
    fun onContinueClicked() {
        val item = selectedItem
        // With no selected item, nothing is saved and the button is enabled again.
        if (item == null) {
            view?.enableContinueButton()
            return
        }
        // Saves the item, the device name and a cleared TEP SOC SKU before the purchase options
        // page opens.
        salesInteractor.saveNewDeviceSKU(item.itemId)
        salesInteractor.saveNewDeviceName(deviceName)
        salesInteractor.saveTepSOCSKU(null)
        val bundle = Bundle()
        bundle.putString("orderType", orderType)
        // The shop mode follows the priorityMode flag of the last loadDevice call.
        bundle.putString("shop_mode", if (priorityMode) "priority_status_mode" else "normal_mode")
        view?.openActivity(DevicePurchaseOptionsActivity::class.java, bundle)
        view?.enableContinueButton()
    }
}
