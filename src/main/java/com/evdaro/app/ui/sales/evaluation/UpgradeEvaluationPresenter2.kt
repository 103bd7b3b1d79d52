/*
 * Decides, for one shop device category, whether the user upgrades an existing line or adds a new
 * one, and opens the matching screen. The public entry points check their string arguments against
 * the FlowType and ShopDeviceType enums. They then either reach startDeviceFlow, which loads
 * config, reservations, shop content and eligibility to choose between the sectioned line list
 * (loadDeviceWalls) and the add-a-line path (startGrossAddFlow), or go through the loadUpgradeFlow
 * and loadGrossAddFlow checks before the device wall. Several lateinit fields are filled as side
 * effects inside zip combiners, so the list builders and navigation helpers only work after the
 * stream that sets them has emitted. Each stream shows progress on subscribe, clears it in
 * doFinally, sends errors to handleGlobalError and is registered through addDisposable. flowMode
 * switches between normal and "priority_status_mode", which changes analytics page names, the
 * prompt and the target activities.
 */
package com.evdaro.app.ui.sales.evaluation

import android.os.Bundle

import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.asErrorResponse
import com.evdaro.app.base.viewmodel.ValueItem
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.core.activity.SalesPlanHelper
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.cart.CartSummaryActivity
import com.evdaro.app.ui.sales.earlyupgrade.BecomeUpgradeEligibleActivity
import com.evdaro.app.ui.sales.evaluation.devicemodels.DeviceDefaultItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.SubscriberDeviceItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.ShoppingNewLineItem
import com.evdaro.app.ui.sales.iconic.IconicDeviceWallActivity
import com.evdaro.app.ui.sales.iconic.IconicProductDetailsActivity
import com.evdaro.app.ui.sales.iconic.model.IconicDeviceData
import com.evdaro.app.ui.sales.shop.ShopActivity
import com.evdaro.app.util.Money
import com.evdaro.app.util.asPhoneNumber
import com.evdaro.care.R
import com.evdaro.core.account.entities.Account
import com.evdaro.core.aem.entities.AEMConfig
import com.evdaro.core.aem.entities.AEMStringDictionary
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.entities.DeviceGroupDetails
import com.evdaro.core.aem.entities.PriorityStatusLabelsComponentProperties
import com.evdaro.core.aem.entities.ShopDeviceType
import com.evdaro.core.aem.entities.ShopDevicesContent
import com.evdaro.core.aem.entities.salescontent.ShopIntent
import com.evdaro.core.aem.usecases.AEMContentInteractor
import com.evdaro.core.aem.usecases.GetConfigInteractor
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor
import com.evdaro.core.aem.usecases.GetShopDevicesContentInteractor
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor
import com.evdaro.core.environment.usecases.EnvironmentsInteractor
import com.evdaro.core.sales.entities.CartSummary
import com.evdaro.core.sales.entities.FlowType
import com.evdaro.core.sales.entities.iconic.IconicReservation
import com.evdaro.core.sales.entities.lookup.LookupDevices
import com.evdaro.core.sales.entities.lookup.SalesDeviceType
import com.evdaro.core.sales.entities.lookup.SubscriberUpgradeInfo
import com.evdaro.core.sales.entities.lookup.UpgradeEligibilityDetails.UpgradeEligibilityStatus
import com.evdaro.core.sales.entities.lookup.UpgradeEligibilityInfo
import com.evdaro.core.sales.entities.lookup.UpgradeEligibilityInfo.FailureCode
import com.evdaro.core.sales.entities.lookup.UpgradeEligibilityResponse
import com.evdaro.core.sales.usecases.IconicInteractor
import com.evdaro.core.sales.usecases.LookupDevicesInteractor
import com.evdaro.core.sales.usecases.LookupEligibilityInteractor
import com.evdaro.core.sales.usecases.SalesInteractor
import com.evdaro.core.util.LocaleUtil

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

import org.threeten.bp.format.DateTimeFormatter

/**
 * The nine interactors are the constructor's only inputs; everything else the presenter remembers
 * lives in the mutable fields below. It is shared between streams that may finish in any order.
 * Every view call goes through view?, so results that arrive after the view is gone are dropped
 * rather than shown.
 */
class UpgradeEvaluationPresenter2(
    private val lookupEligibilityInteractor: LookupEligibilityInteractor,
    private val deviceDetailsInteractor: GetDeviceDetailsInteractor,
    private val upgradeCompInteractor: UpgradeComponentInteractor,
    private val aemContentInteractor: AEMContentInteractor,
    private val salesInteractor: SalesInteractor,
    private val getShopDevicesContentInteractor: GetShopDevicesContentInteractor,
    private val environmentsInteractor: EnvironmentsInteractor,
    private val iconicInteractor: IconicInteractor,
    private val getConfigInteractor: GetConfigInteractor
) : BasePresenter<UpgradeEvaluationPresenter2.UpgradeEvaluationView>() {

    /**
     * Assigned by loadUpgradeFlow's success handler and by startDeviceFlow's combiner. It is read
     * by filterByDeviceType and by the success handler in loadDeviceWalls. Reading it before
     * either has run throws UninitializedPropertyAccessException, so list building must follow
     * startDeviceFlow.
     */
    private lateinit var shopDevicesContent: ShopDevicesContent
    /**
     * Set only in startDeviceFlow's combiner. It feeds the priority-status prompt in
     * loadDeviceWalls and the price label in navigateIconic, so both rely on startDeviceFlow
     * having completed first.
     */
    private lateinit var psComp: PriorityStatusLabelsComponentProperties
    /**
     * Set in getAccountConfigObservable's combiner. getIconicReservationsObservable reads
     * isIconicActive from it, which is why that call is only built inside the flatMap that follows
     * the config zip.
     */
    private lateinit var aemConfig: AEMConfig
    /**
     * Set together with aemConfig. getPriorityStatusReservationText reads the reservation label
     * from it while rows are built.
     */
    private lateinit var aemStrings: AEMStringDictionary
    /**
     * Cache keyed by subscription itemId and filled by loadDeviceWalls through addPairsToMap.
     * Nothing in this class removes entries, so details from an earlier load stay and are
     * overwritten only when the same itemId is fetched again. getEnsembleImageUrl reads it.
     */
    private var deviceDetailsById = mutableMapOf<String, DeviceDetailsResponse>()
    /**
     * Public and compared only against the literal "priority_status_mode". Any other value,
     * including the default, takes the normal branches in startUpgradeFlow, startGrossAddFlow,
     * loadDeviceWalls and clearViewState.
     */
    var flowMode: String = "normal_mode"
    /**
     * Replaced on every getIconicReservationsObservable call: the filtered list on success, or an
     * empty list when the iconic feature is off. Lookups against it match by subscriberId.
     */
    private var iconicReservations: List<IconicReservation> = emptyList()
    /**
     * Reservation itemId to device details. It is replaced as a whole in startDeviceFlow's
     * combiner and read by navigateIconic to build the reserved device's image and group.
     */
    private var iconicDeviceDetails: Map<String, DeviceDetailsResponse> = emptyMap()

    /**
     * A failed details call becomes a default DeviceDetailsResponse. Inside the flatMap/toList
     * chains this keeps one bad item from failing the whole list. The Single is turned into an
     * Observable so it can be merged by flatMap.
     */
    private fun getDeviceDetailsObservable(
        itemId: String
    ): Observable<DeviceDetailsResponse> = deviceDetailsInteractor.getDeviceDetails(itemId)
        .onErrorReturn { DeviceDetailsResponse() }
        .toObservable()

    /**
     * Fans out one details request per matching subscriber and gathers (itemId, details) pairs.
     * flatMap merges results in completion order, so pair order can differ from subscriber order;
     * the only caller just puts them into a map. For example, subscribers with itemIds A and B
     * give two requests and a two-element list. No matching subscriber gives an empty list at
     * once.
     */
    private fun buildUpgradeEligibleDevices(
        upgradeEligibilityResponse: UpgradeEligibilityResponse,
        deviceFilter: String
    ): Single<List<Pair<String, DeviceDetailsResponse>>> {

        // one device details request per subscriber of the device type
        return Observable.fromIterable(
            upgradeEligibilityResponse
                .subscriberUpgradeInfo
                .filterByDeviceType(deviceFilter)
        )
            .flatMap {
                // filterByDeviceType has already dropped entries whose itemId is null, so the
                // non-null assertion does not throw on the items reaching this point.
                val itemId = it.subscriptionInfo.itemId!!
                getDeviceDetailsObservable(itemId).map { resp -> Pair(itemId, resp) }
            }
            .toList()
    }


    /**
     * When the config flag is on, fetches reservations for the account id and passes them through
     * IconicReservationFilter. It stores the result in iconicReservations as a side effect, then
     * fetches details for each reservation itemId into a map. Duplicate itemIds keep the last pair
     * that toMap sees. A failure of the reservation call itself is not caught here and fails
     * startDeviceFlow's zip, while per-item detail failures become default responses.
     */
    private fun getIconicReservationsObservable(subscriberId: String): Single<Map<String, DeviceDetailsResponse>> {
        return if (aemConfig.isIconicActive) {
            iconicInteractor.getIconicReservations(subscriberId)
                .map(IconicReservationFilter)
                .doOnSuccess { iconicReservations = it }
                .flattenAsObservable { it }
                .flatMap { reservation ->
                    getDeviceDetailsObservable(reservation.itemId).map { Pair(reservation.itemId, it) }
                }.toList()
                .map { it.toMap() }

        } else {
            // Clearing the list keeps reservation labels and navigateIconic from acting on
            // reservations loaded during an earlier run while the feature was on.
            iconicReservations = emptyList()
            Single.just(emptyMap())
        }
    }


    /**
     * Joins the environment's base AEM URL with the sku image path of the cached details for that
     * id. A null id, or an id never cached by loadDeviceWalls, gives an empty string. The
     * subscription itemId is both the cache key and the ensemble id passed to
     * getSkuColorDataForEnsembleId.
     */
    private fun getEnsembleImageUrl(ensembleId: String?): String {
        return if (ensembleId != null && deviceDetailsById[ensembleId] != null) {
            environmentsInteractor.getEnvironment().baseAEMUrl + deviceDetailsById[ensembleId]!!.getSkuColorDataForEnsembleId(ensembleId).skuImagePath
        } else {
            ""
        }

    }

    /**
     * Returns the dictionary's reservation label when any reservation belongs to this subscriber,
     * and an empty string otherwise or when the label is null. Callers treat the empty result as
     * "no reservation" and fall back to eligibility text. A null subscriberId matches only
     * reservations whose subscriberId is also null.
     */
    private fun getPriorityStatusReservationText(subscriberId: String?) =
        if (iconicReservations.any { subscriberId == it.subscriberId }) {
            aemStrings.priorityStatusReservationAvailable ?: ""

        } else {
            ""
        }

    /**
     * Filled in the zip combiners of loadUpgradeFlow, loadDeviceWalls and startGrossAddFlow. It is
     * read by the section builders, showAalNotAllowed and getUpgradeStatusText, which all run
     * after one of those combiners has emitted.
     */
    private lateinit var aemShopIntentProps: ShopIntent
    /**
     * Sends one screen view with fixed section names. The in-app cart device count comes from
     * SalesPlanHelper and is sent as a string, and orderType is sent as an empty string.
     */
    fun trackDeviceFlowScreen() {
        val params = AnalyticsTracker.AnalyticsParams().apply {
            put("app.siteSection", "MySprintApp")
            put("app.siteSubSection", "eStore")
            put("app.siteSubSubSection", "Device")
            put("app.devicesInAppCart", SalesPlanHelper.getDeviceCount().toString())
            put("app.orderType", "")
        }
        analytics.trackScreen("Choose Upgrade or Gross Add", params.build())
    }

    /**
     * Same section names as trackDeviceFlowScreen, but it sends the shop flow type instead of the
     * cart count, under the priority-status page name.
     */
    fun trackPriorityStatusScreen() {
        val params = AnalyticsTracker.AnalyticsParams().apply {
            put("app.siteSection", "MySprintApp")
            put("app.siteSubSection", "eStore")
            put("app.siteSubSubSection", "Device")
            put("app.shopFlowType", "Priority Status")
        }
        analytics.trackScreen("Choose Priority Status Upgrade or Gross Add", params.build())
    }

    /**
     * Saves the flow type and subscriber through salesInteractor before opening the device wall,
     * so the saved state is in place when the activity is requested. from.deeplink is always true
     * here. The order type is "Upgrade" only for FlowType.UPGRADE and "Gross Add" for every other
     * value.
     */
    private fun navigateFlowToDeviceWall(flowType: FlowType, deviceType: ShopDeviceType, deviceFilter: String?, subscriber: String?) {
        salesInteractor.saveSalesFlow(flowType)
        salesInteractor.saveCurrentSubscriber(subscriber)

        val params = Bundle().apply {
            putString("extra_device_type", deviceType.name)
            putString("extra_device_filter", deviceFilter)
            putBoolean("from.deeplink", true)
            putOrderType(if (flowType == FlowType.UPGRADE) "Upgrade" else "Gross Add")
        }
        view?.openActivity(DeviceWallActivity::class.java, params)
    }

    /**
     * Deep-link style entry. For example, flow "upgrade", deviceType "phones" and a blank
     * deviceFilter match UPGRADE and PHONES without regard to case, then call
     * startDeviceFlow("PHONES", deviceId, true). In that call the deviceId fills startDeviceFlow's
     * deviceFilter argument.
     */
    fun navigateFlow(flow: String,
                     deviceType: String?,
                     deviceId: String?,
                     deviceFilter: String?,
                     errorsToList: Boolean) {
        // A null or blank id or type ends here. errorsToList only decides whether the ShopActivity
        // action runs; the keyboard is hidden either way.
        if (deviceId.isNullOrBlank() || deviceType.isNullOrBlank()) {
            openShopOrClose(errorsToList)
            return
        }

        // Compares against enum constant names with case ignored, so "Gross_Add" matches
        // GROSS_ADD. An unknown string yields null and leads to the early exit below.
        val flowTypeMatch = FlowType.values().firstOrNull { flow.equals(it.name, ignoreCase = true) }
        val deviceTypeMatch = ShopDeviceType.values().firstOrNull { deviceType.equals(it.name, ignoreCase = true) }
        if (deviceTypeMatch == null || flowTypeMatch == null) {
            openShopOrClose(errorsToList)
            return
        }
        // An upgrade without a filter goes through the full evaluation in startDeviceFlow, which
        // may still end in the add-a-line path if nothing is upgradeable.
        if (flowTypeMatch == FlowType.UPGRADE && deviceFilter.isNullOrBlank())
        {
            startDeviceFlow(deviceTypeMatch.name, deviceId, true)
        }
        else
        {
            when (flowTypeMatch)
            {
                // Arguments reach loadUpgradeFlow by position. Any other FlowType constant falls
                // back to openShopOrClose.
                FlowType.UPGRADE, FlowType.GROSS_ADD    -> loadUpgradeFlow(flowTypeMatch, deviceTypeMatch, deviceId, deviceFilter, errorsToList)
                else                                    -> openShopOrClose(errorsToList)
            }
        }
    }



    /**
     * Same saved state and extras as navigateFlowToDeviceWall, plus the default item as a
     * Serializable extra, and it opens ProductDetailsActivity instead of the device wall.
     */
    private fun openProductDetails(flowType: FlowType,
                                   deviceType: ShopDeviceType,
                                   deviceFilter: String?,
                                   defaultItem: DeviceDefaultItem,
                                   subscriber: String?) {
        salesInteractor.saveSalesFlow(flowType)
        salesInteractor.saveCurrentSubscriber(subscriber)

        val params = Bundle().apply {
            putSerializable("default_item", defaultItem)
            putString("extra_device_type", deviceType.name)
            putString("extra_device_filter", deviceFilter)
            putBoolean("from.deeplink", true)
            putOrderType(if (flowType == FlowType.UPGRADE) "Upgrade" else "Gross Add")
        }
        view?.openActivity(ProductDetailsActivity::class.java, params)
    }

    /**
     * Like navigateFlow, but a subscriber is also required, and the filtered upgrade and gross-add
     * cases go to loadGrossAddFlow, which gates navigation on an empty cart instead of on add-line
     * eligibility.
     */
    fun navigateFlowWithAccount(flow: String,
                                deviceType: String?,
                                deviceId: String?,
                                subscriber: String?,
                                deviceFilter: String?,
                                errorsToList: Boolean) {

        if (subscriber.isNullOrBlank() || deviceId.isNullOrBlank() || deviceType.isNullOrBlank()) {
            openShopOrClose(errorsToList)
            return
        }
        val flowTypeMatch =
            FlowType.values().firstOrNull { flow.equals(it.name, ignoreCase = true) }
        val deviceTypeMatch =
            ShopDeviceType.values().firstOrNull { deviceType.equals(it.name, ignoreCase = true) }
        if (flowTypeMatch == null || deviceTypeMatch == null) {
            openShopOrClose(errorsToList)
            return
        }
        if (flowTypeMatch == FlowType.UPGRADE && deviceFilter.isNullOrBlank()) {
            startDeviceFlow(deviceTypeMatch.name, deviceId, true)
        }
        else {
            when (flowTypeMatch)
            {
                FlowType.GROSS_ADD, FlowType.UPGRADE    -> loadGrossAddFlow(flowTypeMatch, deviceTypeMatch, deviceId, subscriber, deviceFilter, errorsToList)
                else                                    -> openShopOrClose(errorsToList)
            }
        }
    }

    /**
     * Only a true flag runs the ShopActivity action through the view; hiding the keyboard happens
     * in both cases.
     */
    private fun openShopOrClose(closeActivity: Boolean) {
        if (closeActivity) {
            view?.executeActivityAction(ShopActivity::class.java, null)
        }
        view?.hideKeyboard()
    }


    /**
     * Resolves the account id, then loads shop content, upgrade eligibility, add-line eligibility
     * and sales content in parallel. Singles.zip waits for all four and fails as soon as any one
     * fails. The upgrade eligibility result is discarded by the destructuring in the success
     * handler; only shop content and add-line eligibility decide what happens next.
     */
    private fun loadUpgradeFlow(flowType: FlowType,
                                deviceType: ShopDeviceType,
                                deviceId: String?,
                                subscriber: String?,
                                errorsToList: Boolean) {
        val disposable = userInteractor.accountId
            .flatMap {

                // The current language-country code selects the localized content; the same code
                // is used for the sales content two lines below.
                val obsShopDeviceContent = getShopDevicesContentInteractor.getShopDevicesContent(LocaleUtil.getLanguageCountryCode())
                val obsUpgradeEligRespone = lookupEligibilityInteractor.getUpgradeEligibility(it)
                val obsAddLineEligInfo = lookupEligibilityInteractor.getAddLineEligibility(it)
                val obsAemSalesContent = aemContentInteractor.getAEMSalesContent(LocaleUtil.getLanguageCountryCode())

                Singles.zip(
                    obsShopDeviceContent,
                    obsUpgradeEligRespone,
                    obsAddLineEligInfo,
                    obsAemSalesContent
                ) { shopDevicesContent, upEligRespone, addLinEligInfo, aemSalesContent ->
                    aemShopIntentProps = aemSalesContent.shopIntent
                    Triple(shopDevicesContent, upEligRespone, addLinEligInfo)
                }
            }

            .doOnSubscribe { view?.showProgress(resourceStringManager.getString(R.string.progress_message)) }
            .doFinally { view?.hideProgress() }
            .subscribe({ (content, _, addLineEligibilityInfo) ->
                shopDevicesContent = content
                // Only GROSS_ADD is gated by add-line eligibility; an UPGRADE always continues to
                // the device wall.
                if (flowType == FlowType.GROSS_ADD && !addLineEligibilityInfo.addLineEligibility.isEligible) {
                    showAalNotAllowed(errorsToList)
                } else {
                    navigateFlowToDeviceWall(flowType, deviceType, deviceId, subscriber)
                }
            }, { ex ->
                handleGlobalError(ex.asErrorResponse(), true)
                // After the global error handling, the flag decides whether the shop screen action
                // also runs.
                openShopOrClose(errorsToList)
            })
        addDisposable(disposable)
    }

    /**
     * Finds the device with the given id, then its colour entry for the ensemble id, and prefixes
     * the base AEM URL to a non-empty image path. Both first calls throw NoSuchElementException
     * when nothing matches, and an empty path returns an empty string.
     */
    private fun getEnsembleImageUrlForDevice(deviceId: String?, ensembleId: String?, deviceGroupDetails: DeviceGroupDetails): String {
        val skuImagePath = deviceGroupDetails.deviceDetails
            .first { it.deviceId == deviceId }
            .skuColorData
            .first { it.ensembleId == ensembleId }
            .skuImagePath
        return if (skuImagePath.isNotEmpty()) environmentsInteractor.getEnvironment().baseAEMUrl + skuImagePath else ""
    }


    /**
     * Resolves account id, then account data, then runs a device lookup and the cart check
     * together. The lookup result is ignored, and navigation happens in doOnSuccess based only on
     * whether the cart is empty. Lookup failures become an empty result, so only account, account
     * data or cart fetch errors reach the error handler.
     */
    private fun loadGrossAddFlow(flowType: FlowType,
                                 deviceType: ShopDeviceType, deviceId: String?,
                                 subscriber: String?, deviceFilter: String?,
                                 errorsToList: Boolean) {

        val disposable = userInteractor.accountId
            .flatMap { accountId ->
                accountInteractor.getAccountData(accountId)
            }
            .flatMap { account ->
                Singles.zip(
                    lookupDevices(account, flowType, deviceId, deviceType.name),
                    checkCartEmpty()
                ) { _, isCartEmpty -> isCartEmpty }
                    .doOnSuccess { isCartEmpty ->
                        if (isCartEmpty) {
                            // An empty cart is the only case that reaches the device wall; a cart
                            // holding devices falls back to openShopOrClose.
                            navigateFlowToDeviceWall(flowType, deviceType, deviceFilter, subscriber)
                        } else {
                            openShopOrClose(errorsToList)
                        }
                    }
            }
            .doOnSubscribe { view?.showProgress(resourceStringManager.getString(R.string.progress_message)) }
            .doFinally { view?.hideProgress() }
            .subscribe({ }, { ex ->
                handleGlobalError(ex.asErrorResponse(), true)
                openShopOrClose(errorsToList)
            })
        addDisposable(disposable)
    }


    /**
     * Sales content for the current locale; loadDeviceWalls and startGrossAddFlow both read
     * shopIntent from it.
     */
    private fun getAemSalesContent() =
        aemContentInteractor.getAEMSalesContent(LocaleUtil.getLanguageCountryCode())

    /**
     * Combines the account id with the AEM config and string dictionary. It stores the latter two
     * in fields as a side effect and emits only the account id. Anything chained after it can
     * therefore rely on aemConfig and aemStrings being set.
     */
    private fun getAccountConfigObservable() =
        Singles.zip(userInteractor.accountId, getConfigInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode()), getConfigInteractor.getAEMStringDictionary(LocaleUtil.getLanguageCountryCode())) {
            accountId, aemConfig, aemStringDictionary ->
            this.aemConfig = aemConfig
            this.aemStrings = aemStringDictionary
            return@zip accountId
        }


    /**
     * Loads sales content, upgrade eligibility and the "CURRENT" cart summary together, fetches
     * device details for the matching subscribers, and builds the line list section by section.
     * The sections are filtered independently, and their fixed order matters:
     * addEarlyUpgradeEligibleSection adds the shared header only when results is still empty. The
     * success handler then shows either the priority prompt or the info dialog and prepends the
     * add-a-line row.
     */
    private fun loadDeviceWalls(deviceType: String, deviceFilter: String?, fromDeepLink: Boolean) {
        val disposable = userInteractor.accountId
            .flatMap { accountId ->
                Singles.zip(
                    getAemSalesContent(),
                    lookupEligibilityInteractor.getUpgradeEligibility(accountId),
                    cartInteractor.getCartSummary("CURRENT")
                ) { aemSalesContent, upgradeEligibilityResponse, cartSummary ->
                    aemShopIntentProps = aemSalesContent.shopIntent
                    // Upgrade eligibility and cart summary are paired so the next flatMap can use
                    // both after the device details have been fetched.
                    upgradeEligibilityResponse to cartSummary
                }.flatMap { (upgradeEligibilityResponse, cartSummary) ->
                    buildUpgradeEligibleDevices(upgradeEligibilityResponse, deviceType).map { devices ->
                        addPairsToMap(devices, deviceDetailsById)
                        // Same filter as buildUpgradeEligibleDevices, so every subscriber listed
                        // here had its details requested.
                        val subscribers = upgradeEligibilityResponse.subscriberUpgradeInfo.filterByDeviceType(deviceType)
                        val results = mutableListOf<ListItem>()
                        // The two eligible sections are called back to back on a fresh list so
                        // that they share one header.
                        addUpgradeEligibleSection(subscribers, results, deviceType, deviceFilter, fromDeepLink, cartSummary)
                        addEarlyUpgradeEligibleSection(subscribers, results, deviceType, deviceFilter, fromDeepLink, cartSummary)
                        addCurrentlyInCartSection(subscribers, results, cartSummary)
                        addPendingUpgradeSection(subscribers, results, cartSummary)
                        addCannotUpgradeSection(subscribers, results, cartSummary)
                        results.toList()
                    }
                }
            }
            .doOnSubscribe { view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message)) }
            .doFinally { view?.refreshContent() }
            .subscribe({ result ->
                // The prompt shows the page; the add-a-line row comes before the line sections.
                if (flowMode == "priority_status_mode") {
                    // The banner URL is the base AEM URL plus the splash image path, or the bare
                    // base URL when that path is null; a null header becomes an empty string.
                    view?.showPrompt(environmentsInteractor.getEnvironment().baseAEMUrl + (psComp.psSplashBanerImg ?: ""), psComp.psSplashHdr ?: "")
                } else {
                    view?.showInfoDialog(aemShopIntentProps.shopIntentLabel, aemShopIntentProps.shopIntentAddLine)
                }
                // Icon of the shop group matching the device type, prefixed with the base AEM URL;
                // no group or no icon gives an empty string.
                val iconUrl = shopDevicesContent.getShopGroupByShopDeviceTypeName(deviceType)?.icon?.let { environmentsInteractor.getEnvironment().baseAEMUrl + it } ?: ""
                // The row label depends on the type: PHONES uses addNewPhone, TABLETS uses
                // addNewTablet, and any other or unmatched name uses shopIntentAddLine. The match
                // ignores case, like the other enum lookups in this class.
                val addNewDevice = when (ShopDeviceType.values().firstOrNull { deviceType.equals(it.name, ignoreCase = true) }) {
                    ShopDeviceType.PHONES -> aemShopIntentProps.addNewPhone
                    ShopDeviceType.TABLETS -> aemShopIntentProps.addNewTablet
                    else -> aemShopIntentProps.shopIntentAddLine
                }
                // The add-a-line row always comes first, ahead of every section. Tapping it calls
                // startGrossAddFlow with errorsToList left at its default of true.
                view?.showItems(listOf(ShoppingNewLineItem(addNewDevice, iconUrl, RunnableAction { startGrossAddFlow(deviceType, deviceFilter, fromDeepLink = fromDeepLink) })) + result)
            }, { ex ->
                handleGlobalError(ex.asErrorResponse(), true)
            })
        addDisposable(disposable)
    }

    /**
     * Decided by SalesPlanHelper's local device count. At zero it is true with no network call.
     * With a count of, for example, 2, it fetches the current cart and maps any result to false,
     * so that fetch affects the outcome only by failing.
     */
    private fun checkCartEmpty(): Single<Boolean> =
        if (SalesPlanHelper.getDeviceCount() > 0) {
            cartInteractor.getCart("CURRENT").map { false }
        } else {
            Single.just(true)
        }


    /**
     * Passes the account id and corp id, the type name, the device id or an empty string,
     * ALL_PRICING and the flow type, with the remaining flags as given. Any error becomes a
     * LookupDevices with an empty list, so this Single does not fail the zip in loadGrossAddFlow.
     */
    private fun lookupDevices(account: Account, flowType: FlowType, deviceId: String?, deviceType: String): Single<LookupDevices> {
        return lookupDevicesInteractor.lookupDevices2(
            account.id,
            deviceType,
            deviceId ?: "",
            false,
            LookupDevicesInteractor.SKUPricingType.ALL_PRICING,
            flowType,
            false,
            account.corpId,
            null,
            false
        )
            .onErrorReturn { LookupDevices(emptyList()) }
    }

    /**
     * Drops subscriptions with no itemId, then keeps those whose device type belongs to the named
     * shop group according to shopDevicesContent. A null device type is checked as
     * SalesDeviceType.UNKNOWN. It reads shopDevicesContent, so it must not run before that field
     * is set.
     */
    private fun List<SubscriberUpgradeInfo>.filterByDeviceType(deviceType: String) =
        this.filter {
            if (it.subscriptionInfo.itemId == null)
                return@filter false
            else
                return@filter shopDevicesContent.isSalesDeviceTypeFromShopGroup(it.subscriptionInfo.deviceType ?: SalesDeviceType.UNKNOWN, deviceType)
        }

    /**
     * Copies pairs in list order, so a later pair with the same key replaces the earlier value.
     */
    private fun <K, V> addPairsToMap(pairs: List<Pair<K, V>>, map: MutableMap<K, V>) {
        for (pair in pairs) {
            map[pair.first] = pair.second
        }
    }

    /**
     * Every navigation bundle uses this helper, so "orderType" is the key the destination screens
     * receive.
     */
    private fun Bundle.putOrderType(orderType: String) {
        putString("orderType", orderType)
    }

    /**
     * clearViewState runs first so analyticsObject carries the page name for the current flowMode
     * before the error is sent. The error dialog takes the flag as its closeActivity argument.
     */
    private fun showAalNotAllowed(errorsToList: Boolean) {
        clearViewState()
        val error = aemShopIntentProps.aalNotAllowedText
        sendErrorToAnalytics(error, null, analyticsObject)
        view?.showErrorDialog(resourceStringManager.getString(R.string.ErrorTitle),
                error,
                resourceStringManager.getString(R.string.ok_button),
                errorsToList)
    }

    /**
     * Priority mode goes to navigateIconic without saving any sales flow state. Otherwise it saves
     * UPGRADE and the subscriber and opens the device wall. For deep links, the back target is set
     * on the view while the bundle is being built.
     */
    private fun startUpgradeFlow(subscriber: String?, device: String?, deviceFilter: String?, fromDeepLink: Boolean) {
        if (flowMode == "priority_status_mode") {
            navigateIconic(subscriber, device)
        } else {
            salesInteractor.saveSalesFlow(FlowType.UPGRADE)
            salesInteractor.saveCurrentSubscriber(subscriber)

            val params = Bundle().apply {
                putString("subscriber", subscriber)
                putString("extra_device_type", device)
                putString("extra_device_filter", deviceFilter)
                putBoolean("from.deeplink", fromDeepLink)
                if (fromDeepLink) view?.setBackTarget("parent_shop")
                putOrderType("Upgrade")
            }
            view?.openActivity(DeviceWallActivity::class.java, params)
        }
    }

    /**
     * Uses the first reservation for this subscriber, if any. With a reservation, it opens the
     * iconic product details screen pre-filled with the reserved item, its uid and item id, and
     * the edit flag. Without one, it opens the iconic device wall with the same base extras.
     */
    private fun navigateIconic(subscriberId: String?, deviceType: String?) {
        val params = Bundle().apply {
            putString("extra_device_type", deviceType)
            putString("extra_flow_type", FlowType.UPGRADE.name)
            putString("subscriber", subscriberId)
        }
        val iconicReservation = iconicReservations.firstOrNull { subscriberId == it.subscriberId }
        if (iconicReservation != null) {
            val itemId = iconicReservation.itemId
            // Details come from the map filled in startDeviceFlow, so a reservation whose details
            // were never loaded leaves deviceDetails null and the group name falls back to an
            // empty string.
            val deviceDetails = iconicDeviceDetails[itemId]
            val deviceGroupDetails = deviceDetails?.getDeviceGroupForEnsembleId(itemId)
            val deviceGroup = deviceGroupDetails?.groupName ?: ""
            val skuColorData = deviceDetails?.getSkuColorDataForEnsembleId(itemId)
            val environment = environmentsInteractor.getEnvironment()
            val imageUrl = "${environment.baseAEMUrl}${skuColorData?.skuImagePath}"
            val details = IconicDeviceData(itemId, deviceGroup, imageUrl, psComp.psDeviceWallPriceLbl ?: "", "")
            params.putSerializable("default_item", details)
            params.putInt("extra_reservation_uid", iconicReservation.uid)
            params.putString("extra_reservation_itemid", iconicReservation.itemId)
            params.putBoolean("extra_edit_reservation", true)
            view?.openActivity(IconicProductDetailsActivity::class.java, params)
        } else {
            view?.openActivity(IconicDeviceWallActivity::class.java, params)
        }
    }


    /**
     * Screen contract used by this presenter. showErrorDialog's closeActivity defaults to false,
     * which the cannot-upgrade row relies on when it omits that argument.
     */
    interface UpgradeEvaluationView : AccountView {
        fun setBackTarget(target: String)
        fun showProgress(title: String)
        fun hideProgress()
        fun showPrompt(title: String, prompt: String)
        fun showInfoDialog(title: String, message: String)
        fun showErrorDialog(title: String, message: String, closeButton: String, closeActivity: Boolean = false)

        fun showItems(list: List<ListItem>)

        fun showConfirmDialog(title: String, message: String, yesLabel: String, yesAction: () -> Unit)
        fun showAlertDialog(title: String, message: String, buttonLabel: String, dismissAction: () -> Unit)
    }

    /**
     * Resets the page-view analytics object. Its page name follows flowMode, so it must run after
     * flowMode is set to take effect.
     */
    override fun clearViewState() {
        val pageName = if (flowMode == "priority_status_mode") "Choose Priority Status Upgrade or Gross Add" else "Choose Device To Upgrade"
        analyticsObject = PageViewEvent("MySprintApp", "eStore", "Device", pageName, null, null)

    }

    init {
        DateTimeFormatter.ofPattern("MM/dd/yy")
    }

    /**
     * Both filter and type are required, and the type must name a ShopDeviceType constant.
     * fromDeepLink only controls whether a failure closes to the shop; startDeviceFlow is always
     * called with true.
     */
    fun navigateDeviceType(deviceType: String?, deviceFilter: String?, fromDeepLink: Boolean) {
        if (deviceFilter.isNullOrBlank() || deviceType.isNullOrBlank()) {
            openShopOrClose(fromDeepLink)
            return
        }

        val deviceMatch = ShopDeviceType.values().firstOrNull { deviceType.equals(it.name, ignoreCase = true) }
        if (deviceMatch == null) {
            openShopOrClose(fromDeepLink)
            return
        }
        startDeviceFlow(deviceMatch.name, deviceFilter, true)

    }

    /**
     * Eligible only when add-line eligibility is true and the current cart summary has
     * remainingLineLimit above zero. For example, an eligible account with remainingLineLimit 0
     * gets the not-allowed dialog. Errors go to handleGlobalError only, with no fallback
     * navigation.
     */
    fun startGrossAddFlow(selectedDeviceType: String, deviceFilter: String?, errorsToList: Boolean = true, fromDeepLink: Boolean = false) {
        val disposable = userInteractor.accountId
            .flatMap { accountId ->
                val obsAemSalesContent = getAemSalesContent()
                val obsAddLineEligInfo = lookupEligibilityInteractor.getAddLineEligibility(accountId)
                val obsHasRemainingLines = cartInteractor.getCartSummary("CURRENT")
                    .map { it.remainingLineLimit > 0 }

                return@flatMap Singles.zip(obsAemSalesContent, obsAddLineEligInfo, obsHasRemainingLines)
                { aemSalesContent, addLineEligibility, hasRemainingLines ->
                    aemShopIntentProps = aemSalesContent.shopIntent
                    addLineEligibility.addLineEligibility.isEligible && hasRemainingLines
                }

            }

            .doOnSubscribe { view?.showProgress(resourceStringManager.getString(R.string.progress_message)) }
            .doFinally { view?.hideProgress() }
            .subscribe({ isEligible ->
                if (isEligible) {

                    // The priority-status path opens the iconic wall for a new line without saving
                    // a sales flow or subscriber.
                    if (flowMode == "priority_status_mode") {
                        val params = Bundle().apply {
                            putString("extra_device_type", selectedDeviceType)
                            putString("extra_flow_type", FlowType.GROSS_ADD.name)
                        }
                        view?.openActivity(IconicDeviceWallActivity::class.java, params)
                    } else {
                        val params = Bundle().apply {
                            putString("extra_device_type", selectedDeviceType)
                            putString("extra_device_filter", deviceFilter)
                            putBoolean("from.deeplink", fromDeepLink)
                            putOrderType("Gross Add")
                        }
                        salesInteractor.saveSalesFlow(FlowType.GROSS_ADD)
                        // A new line has no current subscriber, so null is saved alongside
                        // GROSS_ADD.
                        salesInteractor.saveCurrentSubscriber(null)
                        view?.openActivity(DeviceWallActivity::class.java, params)
                    }
                } else {
                    showAalNotAllowed(errorsToList)
                }
            }, { ex ->
                handleGlobalError(ex.asErrorResponse(), true)
            })
        addDisposable(disposable)
    }

    /**
     * Progress is shown before subscribing and cleared by refreshContent on both success and
     * error. A subscriber already in the current cart is sent to the cart summary. Any other
     * subscriber opens the device wall as an upgrade, without saving a sales flow and without a
     * from.deeplink extra.
     */
    fun startUpgradeFlowForCart(subscriberId: String, shopDeviceType: String, deviceFilter: String?) {
        view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message))
        val disposable = cartInteractor.getCartSummary("CURRENT")
            .map { cartSummary -> (cartSummary.subscribersInCart ?: emptyList()).any { it == subscriberId } }
            .subscribe({ subscriberInCart ->
                view?.refreshContent()
                when {
                    subscriberInCart -> {
                        view?.executeActivityAction(CartSummaryActivity::class.java, null)
                        view?.hideKeyboard()
                    }
                    else -> {
                        val params = Bundle().apply {
                            putString("extra_device_type", shopDeviceType)
                            putString("extra_device_filter", deviceFilter)
                            putOrderType("Upgrade")
                        }
                        view?.openActivity(DeviceWallActivity::class.java, params)
                    }
                }

            }, { ex ->
                view?.refreshContent()
                handleGlobalError(ex.asErrorResponse(), true)
            })
        addDisposable(disposable)
    }

    /**
     * Clears saved reservation uid and item id first, so a reservation edit from an earlier run
     * does not carry into this one. The config zip runs before the reservations call is built
     * because getIconicReservationsObservable reads aemConfig.
     */
    fun startDeviceFlow(selectedShopDeviceType: String, deviceFilter: String?, fromDeepLink: Boolean = false) {
        salesInteractor.saveReservationUid(null)
        salesInteractor.saveReservationItemId(null)

        val disposable = getAccountConfigObservable()
            .flatMap { accountId ->
                Singles.zip(
                    getIconicReservationsObservable(accountId),
                    upgradeCompInteractor.getPriorityStatusComponent(LocaleUtil.getLanguageCountryCode()),
                    getShopDevicesContentInteractor.getShopDevicesContent(LocaleUtil.getLanguageCountryCode()),
                    lookupEligibilityInteractor.getUpgradeEligibility(accountId),
                    checkCartEmpty()
                ) { deviceDetails, priorityContent, content, upgradeEligibilityResponse, _ ->

                    iconicDeviceDetails = deviceDetails
                    psComp = priorityContent.findPriorityStatusLabelsComponentProperties()
                    shopDevicesContent = content

                    // evaluated, but only the shop group check below decides the result
                    upgradeEligibilityResponse.subscriberUpgradeInfo
                        .filter { shopDevicesContent.isSalesDeviceTypeFromShopGroup(it.subscriptionInfo.deviceType ?: SalesDeviceType.UNKNOWN, selectedShopDeviceType) }
                        .any {
                            if (it.upgradeEligiblityInfo.eligibilityDetermined) {
                                when {
                                    it.upgradeEligiblityInfo.upgradeEligibilityDetails?.upgradeEligiblityStatus == UpgradeEligibilityStatus.UPGRADE_ELIGIBLE -> true
                                    it.upgradeEligiblityInfo.upgradeEligibilityDetails?.upgradeEligiblityStatus == UpgradeEligibilityStatus.EARLY_UPGRADE_ELIGIBLE -> true
                                    it.upgradeEligiblityInfo.upgradeEligibilityDetails?.jumpIneligibilityReasonInfo != null -> true
                                    else -> false
                                }
                            } else {
                                false
                            }
                        }

                    // The result is true only when the shop group exists, allows upgrades and at
                    // least one subscriber's device type belongs to it. For example, a PHONES
                    // group with allowUpgrade true and one phone line among three gives true. A
                    // missing group gives false.
                    val shopGroup = shopDevicesContent.getShopGroupByShopDeviceTypeName(selectedShopDeviceType)
                    shopGroup != null && shopGroup.allowUpgrade &&
                        upgradeEligibilityResponse.subscriberUpgradeInfo.count { info ->
                            shopDevicesContent.isSalesDeviceTypeFromShopGroup(info.subscriptionInfo.deviceType ?: SalesDeviceType.UNKNOWN, selectedShopDeviceType)
                        } > 0
                }
            }
            .doOnSubscribe { view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message)) }
            .doFinally { view?.refreshContent() }
            .subscribe({ isAnyUpgradeable ->
                when {
                    // Upgradeable categories get the sectioned line list; everything else goes
                    // straight to the add-a-line path with the same filter and deep-link flag.
                    isAnyUpgradeable -> loadDeviceWalls(selectedShopDeviceType, deviceFilter, fromDeepLink)
                    else -> startGrossAddFlow(selectedShopDeviceType, deviceFilter, fromDeepLink = fromDeepLink)
                }
            }, { ex ->
                handleGlobalError(ex.asErrorResponse(), true)
            })
        addDisposable(disposable)

    }

    /**
     * Keeps subscribers with status UPGRADE_ELIGIBLE or NOT_UPGRADE_ELIGIBLE whose failure code is
     * neither in-cart nor pending and who are not listed in the cart summary. Each row prefers the
     * reservation label and falls back to eligibility text. The boolean received as errorsToList
     * is loadDeviceWalls' fromDeepLink, and it reaches startUpgradeFlow in that same role.
     */
    private fun addUpgradeEligibleSection(subscribers: List<SubscriberUpgradeInfo>, results: MutableList<ListItem>, deviceType: String?, deviceFilter: String?, errorsToList: Boolean, cartSummary: CartSummary) {
        val eligibleUpgrades = subscribers
            .filter {
                when {
                    it.upgradeEligiblityInfo.upgradeEligibilityDetails?.upgradeEligiblityStatus == UpgradeEligibilityStatus.UPGRADE_ELIGIBLE ||
                        it.upgradeEligiblityInfo.upgradeEligibilityDetails?.upgradeEligiblityStatus == UpgradeEligibilityStatus.NOT_UPGRADE_ELIGIBLE -> {
                        when (it.upgradeEligiblityInfo.eligibilityDeterminationFailureCode) {
                            // In-cart and pending subscribers are left to their own sections; the
                            // cart summary check catches carts that the failure code does not
                            // reflect.
                            FailureCode.SUBSCRIBER_IN_CART, FailureCode.PENDING_UPGRADE_TRANSACTION -> false
                            else -> (cartSummary.subscribersInCart ?: emptyList()).none { s -> s == it.subscriptionInfo.subscriberId }
                        }
                    }
                    else -> false
                }
            }

        if (eligibleUpgrades.isNotEmpty()) {
            val eligibleHeader = aemShopIntentProps.upgradeEligibleHeaderText
            results.add(ValueItem(eligibleHeader))

            eligibleUpgrades.forEach {
                var statusText = getPriorityStatusReservationText(it.subscriptionInfo.subscriberId)
                if (statusText.isEmpty()) {
                    // For a plain UPGRADE_ELIGIBLE status, getUpgradeStatusText returns a
                    // non-empty string only when a jump minimum amount is present.
                    statusText = getUpgradeStatusText(it.upgradeEligiblityInfo)
                }

                val eligibleItem = SubscriberDeviceItem(
                    subscriberId = it.subscriptionInfo.subscriberId,
                    imageUrl = getEnsembleImageUrl(it.subscriptionInfo.itemId),
                    modelName = it.subscriptionInfo.itemModelName ?: "",
                    ptn = (it.subscriptionInfo.ptn ?: "").asPhoneNumber(),
                    subscriberDisplayName = it.subscriptionInfo.subscriberDisplayName,
                    upgradeUtil = "",
                    subscriberAction = RunnableAction { startUpgradeFlow(it.subscriptionInfo.subscriberId, deviceType, deviceFilter, errorsToList) },
                    upgradeInCart = false,
                    strikethroughUpgradeStatus = false,
                    strikethroughUpgradeStatusText = statusText
                )
                results.add(eligibleItem)
            }
        }
    }

    /**
     * Covers EARLY, JOD and JUMP eligible statuses with the same cart exclusions as the upgrade
     * eligible section. The strikethrough flag is set only when the row falls back to eligibility
     * text, not when it shows a reservation label. The row action comes from buildDeviceRowAction.
     */
    private fun addEarlyUpgradeEligibleSection(subscribers: List<SubscriberUpgradeInfo>, results: MutableList<ListItem>, deviceType: String?, deviceFilter: String?, errorsToList: Boolean, cartSummary: CartSummary) {
        val eligibleUpgrades = subscribers
            .filter {
                when (it.upgradeEligiblityInfo.upgradeEligibilityDetails?.upgradeEligiblityStatus) {
                    UpgradeEligibilityStatus.EARLY_UPGRADE_ELIGIBLE,
                    UpgradeEligibilityStatus.JOD_UPGRADE_ELIGIBLE,
                    UpgradeEligibilityStatus.JUMP_UPGRADE_ELIGIBLE -> {
                        when (it.upgradeEligiblityInfo.eligibilityDeterminationFailureCode) {
                            FailureCode.SUBSCRIBER_IN_CART, FailureCode.PENDING_UPGRADE_TRANSACTION -> false
                            else -> (cartSummary.subscribersInCart ?: emptyList()).none { s -> s == it.subscriptionInfo.subscriberId }
                        }
                    }
                    else -> false
                }
            }

        if (eligibleUpgrades.isNotEmpty()) {
            // the header is shared with the upgrade eligible section and added only once
            if (results.isEmpty()) {
                val eligibleHeader = aemShopIntentProps.upgradeEligibleHeaderText
                results.add(ValueItem(eligibleHeader))
            }

            eligibleUpgrades.forEach {
                var statusText = getPriorityStatusReservationText(it.subscriptionInfo.subscriberId)
                val strikethroughUpgradeStatus: Boolean
                if (statusText.isNotEmpty()) {
                    strikethroughUpgradeStatus = false
                } else {
                    statusText = getUpgradeStatusText(it.upgradeEligiblityInfo)
                    strikethroughUpgradeStatus = true
                }

                val eligibleItem = SubscriberDeviceItem(
                    subscriberId = it.subscriptionInfo.subscriberId,
                    imageUrl = getEnsembleImageUrl(it.subscriptionInfo.itemId),
                    modelName = it.subscriptionInfo.itemModelName ?: "",
                    ptn = (it.subscriptionInfo.ptn ?: "").asPhoneNumber(),
                    subscriberDisplayName = it.subscriptionInfo.subscriberDisplayName,
                    upgradeUtil = "",
                    subscriberAction = buildDeviceRowAction(it, deviceType, deviceFilter, errorsToList),
                    upgradeInCart = false,
                    strikethroughUpgradeStatus = strikethroughUpgradeStatus,
                    strikethroughUpgradeStatusText = statusText
                )
                results.add(eligibleItem)
            }
        }
    }

    /**
     * Selects subscribers whose failure code is SUBSCRIBER_IN_CART or who appear in the cart
     * summary, whatever their eligibility status. Rows are marked upgradeInCart, carry a null
     * upgradeUtil and run runPendingAction when tapped.
     */
    private fun addCurrentlyInCartSection(subscribers: List<SubscriberUpgradeInfo>, results: MutableList<ListItem>, cartSummary: CartSummary) {
        val currentlyInCart = subscribers
            .filter { it.upgradeEligiblityInfo.eligibilityDeterminationFailureCode == FailureCode.SUBSCRIBER_IN_CART ||
                      (cartSummary.subscribersInCart ?: emptyList()).any { s -> s == it.subscriptionInfo.subscriberId } }

        if (currentlyInCart.isNotEmpty()) {
            val cartHeader = aemShopIntentProps.currentlyInCartHeaderText
            results.add(ValueItem(cartHeader))

            currentlyInCart.forEach {
                var statusText = getPriorityStatusReservationText(it.subscriptionInfo.subscriberId)
                if (statusText.isEmpty()) {
                    statusText = getUpgradeStatusText(it.upgradeEligiblityInfo)
                }

                val inCartItem = SubscriberDeviceItem(
                    subscriberId = it.subscriptionInfo.subscriberId,
                    imageUrl = getEnsembleImageUrl(it.subscriptionInfo.itemId),
                    modelName = it.subscriptionInfo.itemModelName ?: "",
                    ptn = (it.subscriptionInfo.ptn ?: "").asPhoneNumber(),
                    subscriberDisplayName = it.subscriptionInfo.subscriberDisplayName,
                    upgradeUtil = null,
                    subscriberAction = RunnableAction { runPendingAction() },
                    upgradeInCart = true,
                    strikethroughUpgradeStatus = false,
                    strikethroughUpgradeStatusText = statusText
                )
                results.add(inCartItem)
            }
        }
    }

    private fun addPendingUpgradeSection(subscribers: List<SubscriberUpgradeInfo>,
                                         results: MutableList<ListItem>,
                                         cartSummary: CartSummary) {

        // Keeps pending-transaction subscribers that are not in the cart summary. Rows show only
        // the reservation label, and no action, upgradeUtil or upgradeInCart value is passed, so
        // those come from SubscriberDeviceItem's own defaults.
        val pending = subscribers
            .filter { it.upgradeEligiblityInfo.eligibilityDeterminationFailureCode == FailureCode.PENDING_UPGRADE_TRANSACTION &&
                      (cartSummary.subscribersInCart ?: emptyList()).none { s -> s == it.subscriptionInfo.subscriberId } }

        if (pending.isNotEmpty()) {
            val pendingHeader = aemShopIntentProps.pendingUpgradeHeaderText
            results.add(ValueItem(pendingHeader))

            pending.forEach {
                val pendingItem = SubscriberDeviceItem(
                    subscriberId = it.subscriptionInfo.subscriberId,
                    imageUrl = getEnsembleImageUrl(it.subscriptionInfo.itemId),
                    modelName = it.subscriptionInfo.itemModelName ?: "",
                    ptn = (it.subscriptionInfo.ptn ?: "").asPhoneNumber(),
                    subscriberDisplayName = it.subscriptionInfo.subscriberDisplayName,
                    strikethroughUpgradeStatus = false,
                    strikethroughUpgradeStatusText = getPriorityStatusReservationText(it.subscriptionInfo.subscriberId)
                )
                results.add(pendingItem)
            }
        }
    }

    private fun addCannotUpgradeSection(subscribers: List<SubscriberUpgradeInfo>,
                                        results: MutableList<ListItem>,
                                        cartSummary: CartSummary) {

        // Takes any non-null failure code other than pending or in-cart, for subscribers not in
        // the cart summary. Tapping a row shows the cannot-upgrade text with the dialog's default
        // closeActivity value.
        val cannotUpgrade = subscribers
            .filter { it.upgradeEligiblityInfo.eligibilityDeterminationFailureCode != null &&
                      it.upgradeEligiblityInfo.eligibilityDeterminationFailureCode != FailureCode.PENDING_UPGRADE_TRANSACTION &&
                      it.upgradeEligiblityInfo.eligibilityDeterminationFailureCode != FailureCode.SUBSCRIBER_IN_CART &&
                      (cartSummary.subscribersInCart ?: emptyList()).none { s -> s == it.subscriptionInfo.subscriberId } }

        if (cannotUpgrade.isNotEmpty()) {
            val cannotUpgradeHeader = aemShopIntentProps.cannotUpgradeHeaderText
            results.add(ValueItem(cannotUpgradeHeader))

            cannotUpgrade.forEach {
                val cannotUpgradeItem = SubscriberDeviceItem(
                    subscriberId = it.subscriptionInfo.subscriberId,
                    imageUrl = getEnsembleImageUrl(it.subscriptionInfo.itemId),
                    modelName = it.subscriptionInfo.itemModelName ?: "",
                    ptn = (it.subscriptionInfo.ptn ?: "").asPhoneNumber(),
                    subscriberDisplayName = it.subscriptionInfo.subscriberDisplayName,
                    upgradeUtil = null,
                    subscriberAction = RunnableAction { view?.showErrorDialog(aemShopIntentProps.cannotUpgradeHeaderText, aemShopIntentProps.unableToUpgradeDescription, resourceStringManager.getString(R.string.ok_button)) },
                    upgradeInCart = false,
                    strikethroughUpgradeStatus = false,
                    strikethroughUpgradeStatusText = getPriorityStatusReservationText(it.subscriptionInfo.subscriberId))

                results.add(cannotUpgradeItem)
            }
        }
    }

    /**
     * JOD and JUMP statuses return their fixed labels. Otherwise a jump minimum amount is
     * formatted, every dollar sign is removed, and the first-to-last brace span of
     * becomeJumpEligibleText is replaced by that amount. For example, if the amount formats as
     * "$25" and the text is "Pay {amount} now", the result is "Pay 25 now". With no amount the
     * result is an empty string.
     */
    private fun getUpgradeStatusText(eligibilityInfo: UpgradeEligibilityInfo): String {
        val eligibilityDetails = eligibilityInfo.upgradeEligibilityDetails

        when (eligibilityDetails?.upgradeEligiblityStatus) {
            UpgradeEligibilityStatus.JOD_UPGRADE_ELIGIBLE   -> return aemShopIntentProps.jodEligibleText
            UpgradeEligibilityStatus.JUMP_UPGRADE_ELIGIBLE  -> return aemShopIntentProps.jumpEligibleText
            else -> {}
        }
        var statusText = ""
        if (eligibilityInfo.upgradeEligibilityDetails?.jumpIneligibilityReasonInfo?.minimumAmountToBePaid != null) {
            val amount = Money.of(eligibilityInfo.upgradeEligibilityDetails?.jumpIneligibilityReasonInfo?.minimumAmountToBePaid).formatCompact()
            // The regex escapes the dollar sign, so literal dollar characters are removed rather
            // than matched as end of input.
            val amountWithoutSign = Regex("\\$").replace(amount, "")
            // The pattern is greedy, so with two placeholders on one line everything from the
            // first opening brace to the last closing brace is replaced by a single amount.
            statusText = Regex("\\{.*\\}").replace(aemShopIntentProps.becomeJumpEligibleText, amountWithoutSign)
        }
        return statusText

    }

    /**
     * When jump-ineligibility details exist, the row saves UPGRADE and the subscriber and opens
     * the become-eligible screen with only the device type. Any other row starts the normal
     * upgrade flow with the filter and deep-link flag.
     */
    private fun buildDeviceRowAction(it: SubscriberUpgradeInfo, deviceType: String?, deviceFilter: String?,
                                     fromDeepLink: Boolean): ClickAction {
        val eligibilityDetails = it.upgradeEligiblityInfo.upgradeEligibilityDetails

        return if (eligibilityDetails?.jumpIneligibilityReasonInfo != null) {
            RunnableAction {
                salesInteractor.saveSalesFlow(FlowType.UPGRADE)
                salesInteractor.saveCurrentSubscriber(it.subscriptionInfo.subscriberId)

                val params = Bundle().apply {
                    putString("extra_device_type", deviceType)
                }
                view?.openActivity(BecomeUpgradeEligibleActivity::class.java, params)
            }
        } else {
            RunnableAction {
                startUpgradeFlow(it.subscriptionInfo.subscriberId, deviceType, deviceFilter, fromDeepLink)
            }
        }
    }
}
