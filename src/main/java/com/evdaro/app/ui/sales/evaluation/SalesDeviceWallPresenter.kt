/*
 * Builds the device wall screen. loadDeviceWall fetches shop device content, sales content, config
 * and sales information in parallel and keeps the content pieces in fields. It then builds the
 * filter and sort options and loads the devices for the chosen filter, keeping only groups whose
 * default product has a transactable item, and fetches those groups' details to build list items.
 * It may then put a compatibility message and one promoted offer at the top before handing the
 * list to the view. Filter taps reload through a shorter chain, while sort taps only record the
 * key. Later steps read lateinit fields, so loadDeviceWall and setOrderType must run before them.
 */
package com.evdaro.app.ui.sales.evaluation

import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import com.evdaro.app.ErrorMapper
import com.evdaro.app.actions.PairAction
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.actions.TripleAction
import com.evdaro.app.analytics.AnalyticsTracker.AnalyticsParams
import com.evdaro.app.analytics.ScreenLabel
import com.evdaro.app.base.viewmodel.TextItem
import com.evdaro.app.core.activity.SalesPlanHelper
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.deeplinking.DeepLinkRouter
import com.evdaro.app.ui.sales.evaluation.devicemodels.DeviceDefaultItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.DeviceWallItemVM
import com.evdaro.app.ui.sales.evaluation.devicemodels.LabelItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.MessageItem
import com.evdaro.app.ui.sales.shop.model.ShopItem
import com.evdaro.app.util.AppLogger
import com.evdaro.care.R
import com.evdaro.core.account.entities.Account
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor
import com.evdaro.core.aem.entities.AEMConfig
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.entities.DeviceGroupDetails
import com.evdaro.core.aem.entities.InteractiveItem
import com.evdaro.core.aem.entities.MerchandisingOfferType
import com.evdaro.core.aem.entities.ShopDeviceType
import com.evdaro.core.aem.entities.ShopDevicesContent
import com.evdaro.core.aem.entities.salescontent.AEMSalesContent
import com.evdaro.core.aem.entities.salescontent.DeviceWall
import com.evdaro.core.aem.entities.salescontent.TmoNetworkFeatures
import com.evdaro.core.aem.usecases.AEMContentInteractor
import com.evdaro.core.aem.usecases.GetConfigInteractor
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor
import com.evdaro.core.aem.usecases.GetShopDevicesContentInteractor
import com.evdaro.core.environment.usecases.EnvironmentsInteractor
import com.evdaro.core.sales.entities.Cart
import com.evdaro.core.sales.entities.FlowType
import com.evdaro.core.sales.entities.SalesInformation
import com.evdaro.core.sales.entities.lookup.ContractPricing
import com.evdaro.core.sales.entities.lookup.DeviceGroup
import com.evdaro.core.sales.entities.lookup.Devices
import com.evdaro.core.sales.entities.lookup.LookupDevices
import com.evdaro.core.sales.entities.lookup.Product
import com.evdaro.core.sales.entities.promotions.RequestParameters
import com.evdaro.core.sales.usecases.LookupDevicesInteractor
import com.evdaro.core.sales.usecases.LookupEligibilityInteractor
import com.evdaro.core.sales.usecases.PromotionsInteractor
import com.evdaro.core.sales.usecases.SalesInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import java.math.BigDecimal

/**
 * This file is responsible for processing of all device wall data. It will aggregate all required
 * data for device wall such as device listing, offers, filter info, sort info, etc.
 */

class SalesDeviceWallPresenter constructor(
        private val deviceDetailsInteractor: GetDeviceDetailsInteractor,
        val salesInteractor: SalesInteractor,
        private val getShopDevicesContentInteractor: GetShopDevicesContentInteractor,
        val environmentsInteractor: EnvironmentsInteractor,
        private val promotionsInteractor: PromotionsInteractor,
        private val getConfigInteractor: GetConfigInteractor,
        private val uriToIntentMapper: DeepLinkRouter,
        val lookupEligibilityInteractor: LookupEligibilityInteractor,
        private val accountSubscriptionsInteractor: GetAccountSubscriptionsInteractor,
        val aemContentInteractor: AEMContentInteractor) : BasePresenter<SalesDeviceWallPresenter.DeviceWallView>() {

    // This class holds all the state needed to build out the device listing
    private lateinit var selectedDeviceType: String
    /**
     * Index of the filter the view last showed successfully. loadAndShowDevices restores the view
     * to it when a reload fails, so it only changes once a result reaches showDevices.
     */
    private var selectedFilterIndex = 0
    /**
     * Filter index waiting for a successful load, with -1 meaning none is waiting. buildFilters
     * and applyFilter set it, and showDevices copies it into selectedFilterIndex. Nothing here
     * sets it back to -1, so once set, every later showDevices copies the latest value.
     */
    private var pendingFilterIndex = -1
    /**
     * Shared with the promotions request. setZip and populateRequestParameters fill it. In both
     * load chains loadDevices runs before applyDealOffers, so the targeter request carries the
     * filter and sort of the current load.
     */
    private var requestParameters = RequestParameters()
    /**
     * The first sorting key from the shop content, or the key the user picked. If the sorting list
     * is empty it is never set, which is why readers check isInitialized before using it.
     */
    private lateinit var sortKey: String
    /**
     * Set only by setOrderType. trackDeviceFilter, trackSort and showDeviceWallItem read it and
     * would throw if setOrderType had not run.
     */
    private lateinit var analyticsOrderType: String
    /**
     * Assigned inside the zip in loadDeviceWall or through setDeviceWallContent.
     * buildDeviceWallItem, showDevices and appendSubscriptionInfo read its labels and texts.
     */
    internal lateinit var deviceWallContent: DeviceWall
    private lateinit var tmoNetworkFeaturesContent: TmoNetworkFeatures
    /**
     * Passed to the deep link router when an offer is clicked, so an offer click only works after
     * loadDeviceWall has stored it.
     */
    private lateinit var configProps: AEMConfig
    /**
     * Read by appendSubscriptionInfo for the flow type and by handleDeepLink as the fallback
     * subscriber.
     */
    private lateinit var salesInfo: SalesInformation
    /**
     * Becomes true when appendSubscriptionInfo finds a qualifying subscription. Nothing in this
     * class sets it back to false.
     */
    private var xpCompatible = false
    /**
     * Only stored and returned through setLoading and isLoading; no load here reads it.
     */
    private var loading = false

    /**
     * Stored in the promotions request parameters.
     */
    fun setZip(zip: String) {
        requestParameters.zip = zip
    }

    /**
     * Must run before any filter or sort tracking, because those calls build their action names
     * from analyticsOrderType.
     */
    fun setOrderType(orderType: String) {
        this.analyticsOrderType = orderType
        analytics.trackPage("$orderType - Device Wall",
                AnalyticsParams().apply {
                    put("app.siteSection", "MySprintApp")
                    put("app.siteSubSection", "eStore")
                    put("app.siteSubSubSection", "Device")
                    // The cart count is read when the page is tracked, so it reflects the cart at
                    // that moment.
                    put("app.devicesInAppCart", SalesPlanHelper.cartDeviceCount.toString())
                    put("app.orderType", orderType)
                }.build())
    }

    /**
     * Only records the screen view; the filter, sort and content fields keep their values.
     */
    override fun clearViewState() {
        trackScreen(ScreenLabel("MySprintApp", "eStore", "Device", "Device Wall", null))
    }

    /**
     * Loads the device wall content, filter and sort options and the devices for the selected device type
     */
    fun loadDeviceWall(selectedDeviceType: String, selectedDeviceFilter: String) {
        // Kept for loadDevices, populateRequestParameters and the ShoppingIntentActivity extras in
        // handleDeepLink, which all run after this call.
        this.selectedDeviceType = selectedDeviceType
        // All four sources must succeed. Any failure skips the whole chain and goes to
        // handleGlobalError. The Function4 assigns the content fields before buildFilters runs, so
        // the later steps can read them.
        Single
                .zip(
                        getShopDevicesContentInteractor.getShopDevicesContent(LocaleUtil.getLanguageCountryCode()),
                        aemContentInteractor.getAEMSalesContent(LocaleUtil.getLanguageCountryCode()),
                        getConfigInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode()),
                        salesInteractor.salesInformation,
                        Function4 { shopDevices: ShopDevicesContent, salesContent: AEMSalesContent, props: AEMConfig, info: SalesInformation ->
                            deviceWallContent = salesContent.deviceWall
                            tmoNetworkFeaturesContent = salesContent.tmoNetworkFeatures
                            configProps = props
                            salesInfo = info
                            // Only the shop device content continues down the chain; the other
                            // three values reach later steps through the fields set above.
                            shopDevices
                        })
                .map { buildFilters(it, selectedDeviceType, selectedDeviceFilter) }
                .flatMap { loadFilteredDevices(it) }
                .flatMap { appendSubscriptionInfo(it) }
                .flatMap { applyDealOffers(it) }
                .doOnSubscribe { view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message)) }
                .doFinally { view?.refreshContent() }
                .subscribe(
                        { showDevices(it) },
                        { handleGlobalError(ErrorMapper.map(it), true) }
                )
                .also { addDisposable(it) }
    }

    /**
     * Sends the filter and sort labels to the view and returns the filter key to load. Example:
     * the group filters are A and B and deviceFilter is C. Then the items are A, B and the added
     * C, both indexes become 2, and C is returned. With an empty deviceFilter the first item's key
     * A is returned and the indexes keep their values. If no group matches deviceType, no filter
     * labels are built and deviceFilter is returned as is.
     */
    private fun buildFilters(shopDevicesContent: ShopDevicesContent, deviceType: String, deviceFilter: String): String {
        var selectedFilterTitle = deviceFilter
        val items = mutableListOf<InteractiveItem>()
        // Groups are matched by the enum name of their key, so deviceType must equal that name
        // exactly, including case.
        shopDevicesContent.shopGroups.find { it.key.name == deviceType }?.filters?.let { filters ->
            items.addAll(filters)
            if (deviceFilter.isNotBlank()) {
                // the requested filter is not part of the group, so an offers filter is added for it
                if (filters.none { it.key == deviceFilter }) {
                    // The added item uses the requested filter as its key, with an empty second
                    // field and the offers title from resources.
                    items.add(InteractiveItem(
                            deviceFilter,
                            "",
                            resourceStringManager.getString(R.string.sales_device_wall_offers_filter_title),
                            null,
                            null
                    ))
                }
            }
        }
        // The returned value is a filter key, not a title, even though the variable name says
        // title.
        items.forEachIndexed { index, item ->
            if (index == 0 && deviceFilter.isEmpty()) {
                selectedFilterTitle = item.key
            }

            if(deviceFilter.isNotEmpty() && item.key == deviceFilter) {
                // If a non-empty deviceFilter matches no item, both indexes keep whatever values
                // they held before.
                selectedFilterIndex = index
                pendingFilterIndex = selectedFilterIndex
            }
        }

        // Each label's TripleAction later calls applyFilter with the item key, the item title and
        // the label's index.
        val labels = items.mapIndexed { index, item ->
            LabelItem(item.key, item.title, false,
                    TripleAction(item.key, item.title, index, ::applyFilter))
        }

        view?.showFilterOptions(labels, selectedFilterIndex)

        // Only the first entry sets sortKey; an empty sorting list leaves it uninitialized.
        shopDevicesContent.sorting.forEachIndexed { index, item ->
            if (index == 0)
                sortKey = item.key
        }

        val labelItems = shopDevicesContent.sorting.map {
            LabelItem(
                    it.key,
                    it.value,
                    false,
                    PairAction(it.key, it.value, ::applySort)
            )
        }

        // The view always gets index 0 here, even if sortKey holds an earlier user choice.
        view?.showSortOptions(labelItems, 0)
        return selectedFilterTitle
    }

    /**
     * Loads the device groups for a filter and turns them into list items. Groups are kept only if
     * their default product has an item marked nonTransactable == false; a null flag does not
     * count. The default item ids of the kept groups are then fetched in one details request.
     */
    private fun loadFilteredDevices(filter: String): Single<List<ListItem>> {
        return salesInteractor.salesInformation
                .flatMap { loadDevices(it, filter) }
                .map {
                    // A null device list is treated as empty, which leads to the empty details
                    // response below.
                    val items = (it.devices ?: listOf())
                    val itemIds = mutableListOf<String>()
                    val eligibleDeviceGroups = mutableListOf<DeviceGroup>()
                    items.forEach { deviceGroup ->
                        val defProd = findDefaultProduct(deviceGroup)
                        if (defProd.items.any { skuItem -> skuItem.nonTransactable == false }) {
                            itemIds.add(defProd.defaultItemId)
                            eligibleDeviceGroups.add(deviceGroup)
                        }
                    }
                    Pair(eligibleDeviceGroups, itemIds)
                }
                .flatMap {
                    // When no group qualifies, the details request is skipped and an empty
                    // response is paired with the empty group list.
                    if (it.second.isNotEmpty()) {
                        // The ids go as one comma-separated string, with the second argument
                        // naming the fields to return.
                        deviceDetailsInteractor.getDeviceDetails(it.second.joinToString(","), "ensembleId,skuImagePath,deviceId")
                                .map { deviceDetailsResponse -> Pair(deviceDetailsResponse, it.first) }
                    } else
                        Single.just(Pair(DeviceDetailsResponse(), it.first))
                }
                .map { deviceListBuilder(it.first, it.second) }
    }

    /**
     * Puts one promoted offer at the top of a non-empty list. Any failure in the promotions chain,
     * including a response with no offer details, returns the list unchanged.
     */
    private fun applyDealOffers(devices: List<ListItem>): Single<List<ListItem>> {
        return if (devices.isNotEmpty()) {
            // The targeter is queried with requestParameters, its result goes through the selector
            // and key mapper, and the resulting keys fetch the promotions content.
            return promotionsInteractor.getDeviceWallTargeter(requestParameters)
                    .map(DeviceWallTargeterSelector)
                    .map(DeviceWallAtgKeysMapper)
                    .flatMap { getShopDevicesContentInteractor.getShopPromotionsContent(it) }
                    .map { content -> content.offerDetails.first() }
                    .map { offerDetail ->
                        val isSubscriberOffer = offerDetail.offerType == MerchandisingOfferType.subscriber
                        // The details link is left out when both the details subtext and the legal
                        // subtext are blank, so there is nothing to show in the dialog.
                        val action = if (offerDetail.dealDetailsPageSubtext.isNullOrBlank() && offerDetail.legalModalSubtext.isNullOrBlank()) null
                        else RunnableAction {
                            val interactionTitle = offerDetail.dealDetailsPageTitle ?: resourceStringManager.getString(R.string.details_title)
                            trackLandingPage("${interactionTitle} Offer Legal Information And Details")
                            view?.showOfferLegalDialog(
                                    interactionTitle,
                                    offerDetail.dealDetailsPageSubtext ?: "",
                                    offerDetail.legalModalSubtext ?: "",
                                    offerDetail.dealDetailsPageCtaOkButton
                                            ?: resourceStringManager.getString(R.string.ok_button)
                            )
                        }
                        // The offer key is runTargeterID, or an empty string when it is missing.
                        // The image URL is the environment's base AEM URL followed by the offer's
                        // image path.
                        val shopItem = ShopItem(
                                offerDetail.runTargeterID ?: "",
                                offerDetail.dealDetailsPageTitle,
                                environmentsInteractor.getEnvironment().baseAEMUrl + offerDetail.imagePath,
                                offerDetail.dealDetailsPageTitle,
                                null,
                                offerDetail.urlPath,
                                RunnableAction {
                                    // A blank urlPath makes the click do nothing.
                                    offerDetail.urlPath.let { urlPath ->
                                        if (!urlPath.isNullOrBlank()) {
                                            // When the router cannot resolve the URI, the click is
                                            // neither tracked nor acted on.
                                            uriToIntentMapper.resolveTarget(Uri.parse(offerDetail.urlPath), configProps)
                                                    ?.let { map ->
                                                        trackNbaOfferClick(offerDetail.runTargeterID ?: "", offerDetail.intcid ?: "", isSubscriberOffer)
                                                        (map.extraBundle?.getString("flow_action") == "deeplink_pdp").run {
                                                            if (this) {
                                                                RunnableAction { handleDeepLink(map.extraBundle) }
                                                            } else {
                                                                RunnableAction { view?.openActivity(map.destinationClass, map.extraBundle) }
                                                            }
                                                        }.execute()
                                                    }
                                        }
                                    }
                                },
                                action,
                                offerDetail.intcid,
                                false,
                                true
                        )
                        // The offer counts as seen when the item is built, not when the view shows
                        // it.
                        shopItem.apply { trackNbaOfferSeen(this, isSubscriberOffer) }
                        // In loadDeviceWall this runs after appendSubscriptionInfo, so the final
                        // order is the offer, then the compatibility message, then the devices.
                        devices.toMutableList().apply { add(0, shopItem) }.toList()
                    }
                    .onErrorReturn { devices } // in case promotions fetch fails, we should just show what we have
        } else {
            // With nothing to show, the promotions request is skipped.
            Single.just(devices)
        }
    }

    /**
     * Puts a message item at the top for upgrade subscribers whose subscription has xpInd set. It
     * reads salesInfo and deviceWallContent, so it only works after the zip in loadDeviceWall has
     * run. The device list itself is passed through unchanged.
     */
    private fun appendSubscriptionInfo(devices: List<ListItem>): Single<List<ListItem>> {
        return Single.zip(
                userInteractor.accountId, salesInteractor.getCurrentSubscriber(),
                BiFunction<String, String, Pair<String, String>> { a, b -> Pair(a, b) })
                .flatMap {
                    accountSubscriptionsInteractor.getSubscriptions(it.first)
                            .map { subscriptions ->
                                val result = mutableListOf<ListItem>()
                                result.addAll(devices)
                                // The current subscriber is matched by subscription id; no match
                                // means no message.
                                val subscription = subscriptions.find { sub -> sub.id == it.second }

                                // All three must hold: the upgrade flow, a matching subscription,
                                // and its xpInd flag.
                                if (salesInfo.flowType == FlowType.UPGRADE && subscription != null && subscription.xpInd) {
                                    xpCompatible = true
                                    result.add(0, MessageItem(deviceWallContent.xpCompatibleDeviceDescription))
                                }

                                result.toList()
                            }
                }
    }

    /**
     * DeviceListBuilder receives this presenter and reaches its private helpers through the invoke
     * functions below.
     */
    private fun deviceListBuilder(details: DeviceDetailsResponse, filtered: MutableList<DeviceGroup>): List<ListItem> {
        return DeviceListBuilder(this).apply(Pair(details, filtered))
    }

    /**
     * Throws when the default product has no contract pricing. The first pricing entry of the
     * default product is its contract.
     */
    private fun findContractForDefaultProduct(deviceGroup: DeviceGroup) =
            getContractPricing(deviceGroup)?.firstOrNull()
                    ?: throw Exception("Device with id ${findDefaultProduct(deviceGroup).productId} doesn't have default product set")

    /**
     * Only the first item of the default product is used. A null items list gives null, but an
     * empty list makes get(0) throw.
     */
    private fun getContractPricing(deviceGroup: DeviceGroup): List<ContractPricing>? {
        val product = findDefaultProduct(deviceGroup)
        return product.items?.get(0)?.contractPricing
    }

    /**
     * first throws NoSuchElementException when no product id equals defaultProductId.
     */
    private fun findDefaultProduct(deviceGroup: DeviceGroup) =
            deviceGroup.products.first { it.productId == deviceGroup.defaultProductId }

    /**
     * True when any pricing entry of the default product's first item has either discount list
     * set. With no pricing it returns false.
     */
    private fun hasDiscounts(deviceGroup: DeviceGroup): Boolean {
        return getContractPricing(deviceGroup)?.run {
            any { (it.filteredMacDiscounts != null) || (it.nonMacDiscounts != null) }
        } ?: false
    }

    /**
     * Returns null when no group id matches, and leaves it to the caller to handle that.
     */
    private fun findDeviceGroupDetails(groupId: String, response: DeviceDetailsResponse) =
            response.devices.find { it.groupId == groupId }

    /**
     * Builds one tile from the contract pricing. Equal base and final values show a single price
     * with no second price. Otherwise the final value is shown with the base next to it. Prices
     * are compared with compareTo, so 25.0 and 25.00 count as equal.
     */
    private fun buildDeviceWallItem(pricing: ContractPricing, product: Product, details: DeviceGroupDetails, id: Int): DeviceDefaultItem {
        val contractTerm = (deviceWallContent.dueMonthlyLabel)
        val purchaseOption = (deviceWallContent.dueTodayLabel)

        // Example: base 30 and final 25 give 25 here and 30 below. Base and final both 25 give 25
        // here and null below. A null base price also falls to the final value, and a null final
        // value becomes zero.
        val finalMonthlyPaymentValue = (if (pricing.baseMonthlyPayment?.compareTo(pricing.finalMonthlyPayment) == 0) {
            pricing.baseMonthlyPayment
                    ?: BigDecimal.ZERO
        } else {
            pricing.finalMonthlyPayment
                    ?: BigDecimal.ZERO
        })

        // When baseMonthlyPayment is null the else branch also returns null, so no second price is
        // shown.
        val basePaymentValue = (if (pricing.baseMonthlyPayment?.compareTo(pricing.finalMonthlyPayment) == 0) {
            null
        } else {
            pricing.baseMonthlyPayment
        })

        // The due-today value follows the same rule: the base total when it equals todaysTotal,
        // otherwise todaysTotal, and zero when that value is null.
        val todaysTotalValue = (if (pricing.baseTodaysTotal?.compareTo(pricing.todaysTotal) == 0) {
            pricing.baseTodaysTotal ?: BigDecimal.ZERO
        } else {
            pricing.todaysTotal ?: BigDecimal.ZERO
        })

        // The second due-today price is set only when a base total exists and differs from
        // todaysTotal.
        val baseTodayTotalPrice = pricing.baseTodaysTotal?.let {
            if (it.compareTo(pricing.todaysTotal) == 0) null
            else pricing.baseTodaysTotal
        }

        // The image comes from the color entry of the product's default item, so that entry must
        // be in the details response.
        val imageUrl = getSkuImageUrl(product.productId, product.defaultItemId, details)
        val promotionsPageTitles = deviceWallContent.deviceWallText

        return DeviceDefaultItem(
                id,
                product.defaultItemId,
                details.groupName,
                details.averagerating?.toFloat(),
                details.reviewcount,
                imageUrl,
                contractTerm,
                finalMonthlyPaymentValue,
                basePaymentValue,
                purchaseOption,
                todaysTotalValue,
                baseTodayTotalPrice,
                promotionsPageTitles
        )
    }

    /**
     * Both lookups use first, so a missing device or color entry throws instead of returning an
     * empty URL. An empty image path gives an empty URL rather than the bare base URL.
     */
    private fun getSkuImageUrl(productId: String, itemId: String, details: DeviceGroupDetails): String {
        val device = details.deviceDetails.first { it.deviceId == productId }
        val skuImagePath = device.skuColorData.first { it.ensembleId == itemId }.skuImagePath
        val imagePath = if (skuImagePath.isNotEmpty()) {
            environmentsInteractor.getEnvironment().baseAEMUrl + skuImagePath
        } else ""
        return imagePath
    }

    private fun getDeviceDetailsObservable(deviceIds: String): Observable<DeviceDetailsResponse> {
        return deviceDetailsInteractor.getDeviceDetails(deviceIds)
                .onErrorReturn { DeviceDetailsResponse() }
                .toObservable()
    }

    /**
     * Called through the TripleAction from buildFilters, so deviceType receives the filter item's
     * key and deviceFilter its title. The key is loaded as the filter and the title goes to
     * analytics. The index waits in pendingFilterIndex until the load succeeds.
     */
    private fun applyFilter(deviceType: String, deviceFilter: String, selectedFilterIndex: Int) {
        pendingFilterIndex = selectedFilterIndex
        loadAndShowDevices(deviceType)
        trackDeviceFilter(deviceFilter)
    }

    /**
     * Sorting does not reload the list. The new key only reaches the promotions parameters on the
     * next populateRequestParameters.
     */
    private fun applySort(sort: String, sortTitle: String) {
        sortKey = sort
        view?.setSortSelection(sort)
        trackSort(sortTitle)
    }

    /**
     * Shorter than loadDeviceWall: it does not add the subscription message, so after a filter
     * change that message is not shown again.
     */
    private fun loadAndShowDevices(filter: String) {
        loadFilteredDevices(filter)
                .flatMap { applyDealOffers(it) }
                .doOnSubscribe { view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message)) }
                .doFinally { view?.refreshContent() }
                .subscribe(
                        {
                            showDevices(it)
                        }
                        , {
                    // On failure the view goes back to the last committed filter index, because
                    // the pending index was never committed.
                    view?.setFilterSelection(selectedFilterIndex)
                    handleGlobalError(ErrorMapper.map(it))
                })
                .also { addDisposable(it) }
    }

    /**
     * Commits the pending filter first, then shows the list. A list with no device item gets the
     * devices-not-available text at the end, even if an offer or message is present.
     */
    private fun showDevices(list: List<ListItem>) {
        if (pendingFilterIndex >= 0) selectedFilterIndex = pendingFilterIndex
        if (list.none { it is DeviceWallItemVM }) {
            val items = mutableListOf<ListItem>()
            items.addAll(list)
            items.add(TextItem(deviceWallContent.devicesNotAvailable))
            view?.showDeviceList(items)
        } else {
            view?.showDeviceList(list)
            // The sort selection is put back after the list is replaced, and only when a non-empty
            // key exists.
            if (this::sortKey.isInitialized && sortKey.isNotEmpty()) {
                view?.setSortSelection(sortKey)
            }
        }
    }

    /**
     * Resolves the account, fills the promotions parameters, then looks up the devices. The
     * deviceType parameter carries the filter key, while the field selectedDeviceType is sent in
     * upper case as the type.
     */
    private fun loadDevices(salesInformation: SalesInformation, deviceType: String): Single<Devices> {
        return userInteractor.accountId
                .flatMap { accountInteractor.getAccountData(it) }
                .map { populateRequestParameters(deviceType, salesInformation, it); it }
                .flatMap {
                    // flowType is forced non-null, so a missing flow type fails the load.
                    lookupDevicesInteractor.getDevices(it.id, deviceType, selectedDeviceType.toUpperCase(),
                            salesInformation.flowType!!, salesInformation.currentSubscriber)
                }
    }

    /**
     * Wraps lookupDevices2 for invokeLookupDevices, which passes the subscriber id in the
     * parameter named zip. Any error becomes an empty LookupDevices, so callers see no devices
     * instead of a failure.
     */
    private fun lookupDevices(account: Account, type: FlowType, deviceType: String, zip: String): Single<LookupDevices> {
        return lookupDevicesInteractor.lookupDevices2(
                accountId = account.id,
                subscriberId = zip,
                itemId = deviceType,
                isTablet = false,
                skuPricing = LookupDevicesInteractor.SKUPricingType.ALL_PRICING,
                flow = type,
                isMultiLineClp = false,
                corpId = account.corpId,
                h3gAssignmentFirst = false)
                .onErrorReturn { LookupDevices(emptyList()) }
    }

    /**
     * Copies account, sort, flow and filter data into requestParameters for the targeter request
     * in applyDealOffers.
     */
    private fun populateRequestParameters(deviceType: String, salesInformation: SalesInformation, accountData: Account) {
        requestParameters.run {
            // Type and subtype are joined with no separator.
            accountTypeSubtype = accountData.type + accountData.subtype
            corpId = accountData.corpId
            // The sort is only written once a key exists, so until then the parameters keep any
            // earlier sort value.
            if (this@SalesDeviceWallPresenter::sortKey.isInitialized) {
                sort = sortKey
            }
            // The device type comes from the field set in loadDeviceWall, while the filter comes
            // from the argument.
            this.deviceType = selectedDeviceType
            // A blank credit class is sent as null rather than as an empty value.
            creditClass = if (accountData.creditClass.isNullOrBlank()) null else accountData.creditClass!!
            flow = salesInformation.let {
                it.flowType?.toTargeterString()
            }
            appVersion = "6.31.047"
            subscriberId = salesInformation.currentSubscriber
            filter = deviceType
        }
    }

    /**
     * The order type is passed so the item menu can label its own tracking.
     */
    private fun showDeviceWallItem(anchorView: ViewGroup, item: DeviceDefaultItem) {
        view?.showDeviceItemMenu(anchorView, item, analyticsOrderType)
    }

    /**
     * Tracks the filter tap under the order type set by setOrderType, using the filter title for
     * both the listing filter and the widget interaction values.
     */
    private fun trackDeviceFilter(deviceFilter: String) {
        analytics.trackAction("$analyticsOrderType - Clicked device filter",
                "$analyticsOrderType - Device Wall",
                AnalyticsParams().apply {
                    put("app.siteSection", "MySprintApp")
                    put("app.siteSubSection", "eStore")
                    put("app.siteSubSubSection", "Device")
                    put("app.devicesInAppCart", SalesPlanHelper.cartDeviceCount.toString())
                    put("app.orderType", analyticsOrderType)
                    put("app.phoneListingFilter", "Filter by Device - $deviceFilter")
                    put("app.widgetInteraction", "Filter Devices By - $deviceFilter")
                }.build()
        )
    }

    /**
     * The action name and the parameter key both depend on whether the offer is the subscriber
     * type.
     */
    private fun trackNbaOfferClick(offerId: String, intcid: String, isSubscriberOffer: Boolean) {
        val offer = if (isSubscriberOffer) "Sub Level NBA Offer Clicked " else "NBA Offer Clicked "
        var ACTION_NAME = offer + offerId
        analytics.trackAction(
                ACTION_NAME,
                "Device Wall",
                AnalyticsParams().apply {
                    put("app.siteSubSection","Marketing Pages")
                    put("app.siteSubSubSection", "Device")
                    put("app.pageNameForOnClick", "Device Wall")
                    put("app.INTCID", intcid)
                    if (isSubscriberOffer) put("app.subLevelOfferClicked", offerId) else put("app.subIndependentOfferClicked", offerId)
                }.build()
        )
    }

    /**
     * Only offers that are not the subscriber type also send the impression count of 1.
     */
    private fun trackNbaOfferSeen(offerItem: ShopItem, isSubscriberOffer: Boolean) {
        val offer = if (isSubscriberOffer) "NBA Sub Level Offer Seen " else "NBA Offer Seen "
        var ACTION_NAME = offer + offerItem.key
        analytics.trackAction(
                ACTION_NAME,
                "Device Wall",
                AnalyticsParams().apply {
                    put("app.siteSubSection","Marketing Pages")
                    put("app.siteSubSubSection", "Device")
                    put("app.pageNameForOnClick", "Device Wall")
                    if (isSubscriberOffer) put("app.subLevelOfferShown", offerItem.key)
                    else {
                        put("app.subIndependentOfferShown", offerItem.key)
                        put("app.subIndependentOfferImpression", "1")
                    }
                }.build()
        )
    }

    /**
     * Unlike the filter event, the parameters do not include the order type; it only appears in
     * the action and page names.
     */
    private fun trackSort(sortTitle: String) {
        analytics.trackAction("$analyticsOrderType - Clicked Sort Devices",
                "$analyticsOrderType - Device Wall",
                AnalyticsParams().apply {
                    put("app.siteSection", "MySprintApp")
                    put("app.siteSubSection", "eStore")
                    put("app.siteSubSubSection", "Device")
                    put("app.devicesInAppCart", SalesPlanHelper.cartDeviceCount.toString())
                    put("app.widgetInteraction", "Sort Devices By - $sortTitle")
                }.build()
        )
    }

    /**
     * Only reachable through invokeTrackMessaging.
     */
    private fun trackMessaging() {
        analytics.trackPage("T-Mobile Compatible Messaging",
                AnalyticsParams().apply {
                    put("app.siteSection", "MySprintApp")
                    put("app.siteSubSection", "eStore")
                    put("app.siteSubSubSection", "Device")
                }.build()
        )
    }

    /**
     * Used when the offer legal dialog opens, with the dialog title in the page name.
     */
    private fun trackLandingPage(pageName: String) {
        analytics.trackPage("$pageName",
                AnalyticsParams().apply {
                    put("app.siteSubSection", "Marketing Pages")
                    put("app.siteSubSubSection", "Landing Page")
                }.build())
    }

    // Entry points for the helper classes of this screen (DeviceListBuilder, the sort and filter
    // references and the deep-link AccountEvaluationMapper), which cannot reach private members.
    internal fun invokeSelectSort(sort: String, sortTitle: String) = applySort(sort, sortTitle)

    internal fun invokeSelectFilter(deviceType: String, deviceFilter: String, index: Int) = applyFilter(deviceType, deviceFilter, index)

    internal fun invokeFindDeviceGroupDetails(groupId: String, response: DeviceDetailsResponse) = findDeviceGroupDetails(groupId, response)

    internal fun invokeFindDefaultProduct(deviceGroup: DeviceGroup) = findDefaultProduct(deviceGroup)

    internal fun invokeHasDiscounts(deviceGroup: DeviceGroup) = hasDiscounts(deviceGroup)

    internal fun invokeBuildDeviceWallItem(pricing: ContractPricing, product: Product, details: DeviceGroupDetails, id: Int) =
            buildDeviceWallItem(pricing, product, details, id)

    internal fun invokeShowDeviceWallItem(anchorView: ViewGroup, item: DeviceDefaultItem) = showDeviceWallItem(anchorView, item)

    internal fun invokeTrackMessaging() = trackMessaging()

    /**
     * Reports whether appendSubscriptionInfo found a qualifying subscription during this
     * presenter's life.
     */
    internal fun isXpCompatible() = xpCompatible

    /**
     * Throws if read before loadDeviceWall has stored the sales content.
     */
    internal val tmoNetworkFeatures: TmoNetworkFeatures get() = tmoNetworkFeaturesContent

    internal val shopDevicesContentInteractor: GetShopDevicesContentInteractor get() = getShopDevicesContentInteractor

    /**
     * Unlike loadFilteredDevices, this request passes no field list.
     */
    internal fun fetchDeviceDetails(itemId: String) = deviceDetailsInteractor.getDeviceDetails(itemId)

    /**
     * A null subscriber is sent as an empty string.
     */
    internal fun invokeLookupDevices(account: Account, flowType: FlowType, itemId: String, subscriberId: String?) =
            lookupDevices(account, flowType, itemId, subscriberId ?: "")

    /**
     * Lets a caller supply the content without loadDeviceWall. buildDeviceWallItem and showDevices
     * need it set before they run.
     */
    fun setDeviceWallContent(content: DeviceWall) {
        deviceWallContent = content
    }

    /**
     * The flag is only stored; loads in this class neither set nor check it.
     */
    fun setLoading(b: Boolean) {
        loading = b
    }

    fun isLoading(): Boolean {
        return loading
    }

    /**
     * AccountEvaluationMapper checks the linked item against the account and picks the action:
     * the product details of the item, or an error dialog. The error dialog here covers the
     * failures of the requests themselves.
     */
    private fun navigateToPdp(flowType: FlowType, shopDeviceType: ShopDeviceType, intcidKey: String, deviceId: String, subscriber: String?) {
        // The disposable is registered straight away, so it goes with the presenter's other
        // subscriptions. On success the function produced by AccountEvaluationMapper is called on
        // the result thread.
        addDisposable(
                userInteractor
                        .accountId
                        .flatMap { accountId -> accountInteractor.getAccountData(accountId) }
                        .flatMap(AccountEvaluationMapper(this, deviceId, intcidKey, shopDeviceType, flowType, subscriber))
                        .doOnSubscribe {
                            view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message))
                            view?.showProgress()
                        }
                        .doFinally {
                            view?.refreshContent()
                            view?.hideProgress()
                        }
                        .subscribe(
                                { action -> action() },
                                { _: Throwable ->
                                    val message = resourceStringManager.getString(R.string.internal_server_error)
                                    // The dialog cannot be cancelled, so the user has to press its
                                    // button.
                                    view?.showErrorDialog(
                                            resourceStringManager.getString(R.string.ErrorTitle),
                                            message,
                                            resourceStringManager.getString(R.string.ok_button), false)
                                    AppLogger.logDebug("jnr", "Error getting PDP data, cannot go to PDP screen from the link ")
                                }
                        )
        )
    }

    /**
     * Handles a product detail deep link from an offer. It checks the bundle's extras, matches the
     * flow and device type names, and either opens the shopping intent screen or starts
     * navigateToPdp. Each failed check only logs and returns, so a null or incomplete bundle does
     * nothing.
     */
    private fun handleDeepLink(data: Bundle?) {
        if (data != null) {
            val deviceTypeStr = data.getString("extra_device_type")
            val flowTypeStr = data.getString("extra_flow_type") ?: ""
            val deviceFilter = data.getString("extra_device_filter")
            val itemId = data.getString("extra_device_itemid")
            // Without a subscription id in the link, the current subscriber from sales information
            // is used, which needs loadDeviceWall to have run.
            val subscriber = data.getString("extra_subscription_id") ?: salesInfo.currentSubscriber

            // Item id, filter and device type are all required; the flow type may be missing and
            // is checked below.
            if (itemId.isNullOrBlank() || deviceFilter.isNullOrBlank() || deviceTypeStr.isNullOrBlank()) {
                AppLogger.logDebug("jnr", "Missing itemId('$itemId'), deviceFilter('$deviceFilter') or deviceType('$deviceTypeStr'). Not going to PDP.")
                return
            }

            // Names are matched ignoring case. A missing flow string becomes empty and matches
            // nothing.
            val flowType: FlowType? = FlowType.values().find { flowTypeStr.equals(it.name, ignoreCase = true)}
            val shopDeviceType: ShopDeviceType? = ShopDeviceType.values().find { deviceTypeStr.equals(it.name, ignoreCase = true)}

            if (shopDeviceType == null || flowType == null) {
                AppLogger.logDebug("jnr", "Invalid deviceType('$deviceTypeStr') or flow('$flowTypeStr') supplied. Not going to PDP.")
                return
            }

            // An upgrade needs a subscriber, so without one the user goes to choose it instead of
            // to the product details.
            if (flowType == FlowType.UPGRADE && subscriber.isNullOrBlank()) {
                AppLogger.logDebug("jnr", "UPGRADE flow, but no subscriber selected, going to shopping intent screen.")
                val intent = view?.createIntent(ShoppingIntentActivity::class.java)
                intent?.putExtra("flow_parent", "parent_shop")
                // The screen's own device type and the link's device type are passed separately.
                intent?.putExtra("extra_device_type", selectedDeviceType)
                intent?.putExtra("extra_device_filter", deviceFilter)
                intent?.putExtra("extra_device_type_from_link", shopDeviceType.name)
                view?.startActivity(intent)

                return
            }

            // Only new-line and upgrade flows go to product details; any other flow is only
            // logged.
            when (flowType) {
                FlowType.GROSS_ADD, FlowType.UPGRADE -> navigateToPdp(
                        flowType = flowType,
                        shopDeviceType = shopDeviceType,
                        intcidKey = deviceFilter,
                        deviceId = itemId,
                        subscriber = subscriber
                )
                else -> AppLogger.logDebug("jnr", "Unsupported flow ${flowType.name} specified on PDP link. Not going to PDP")
            }
        }
    }

    /**
     * Copies the primary subscription's zip into the current cart. It only does so when the zips
     * differ and the cart has at least one package. Example: cart zip A with two packages and
     * account zip B leads to an update with B; an empty cart is skipped. Results and errors are
     * only logged.
     */
    fun updateCartZip() {
        val cartSummary = cartInteractor.getCart("CURRENT")
        // A subscription without an address gives an empty zip, which differs from any set cart
        // zip.
        val accountZip = userInteractor.primarySubscription.map { (it.address?.zip ?: "") }

        // The pair carries whether to update and the zip to write.
        Single.zip(cartSummary, accountZip, BiFunction<Cart, String, Pair<Boolean, String>> { summary: Cart, zip: String ->
            Pair((summary.shoppingZipCode != zip && !summary.packages.isNullOrEmpty()), zip)
        })
                .flatMap { event ->
                    when (event.first) {
                        // The cart is fetched a second time, so the update starts from its latest
                        // state.
                        true -> cartInteractor.getCart("CURRENT")
                                .flatMap { cart ->
                                    cart.shoppingZipCode = event.second
                                    // A missing cart id is sent as an empty string.
                                    cartInteractor.updateCart(cart.cartId ?: "", cart)
                                }
                        else -> Single.just("skip update")
                    }
                }
                .subscribe({ result ->
                    AppLogger.logDebug("jnr", "updated cart: $result")
                }, { throwable ->
                    AppLogger.logError("jnr", "failed to update cart: $throwable")
                })
                .also { addDisposable(it) }
    }

    /**
     * Screen operations the presenter calls through the nullable view, so calls made after the
     * view detaches are skipped.
     */
    interface DeviceWallView : AccountView {
        fun showProgress()
        fun hideProgress()
        fun showDeviceList(devices: List<ListItem>)
        fun showDeviceWallSections(deviceType: String, deviceFilter: String, deviceAction: String, title: String, getListItems: List<ListItem>)
        fun showFilterOptions(items: List<ListItem>, selectedItem: Int)
        fun showDeviceItemMenu(anchorView: ViewGroup, item: DeviceDefaultItem, analyticsOrderType: String?)
        fun showSortOptions(items: List<ListItem>, selectedItem: Int)
        fun setFilterSelection(selection: Int)
        fun setSortSelection(sort: String)
        fun showOfferLegalDialog(title: String, description: String, legalText: String, buttonText: String)
        fun showErrorDialog(title: String, message: String, buttonText: String, cancelable: Boolean)
    }
}
