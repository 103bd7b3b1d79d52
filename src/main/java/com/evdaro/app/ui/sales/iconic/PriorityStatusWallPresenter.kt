/*
 * Builds the priority-status device wall for an account. load fetches a localized labels
 * component, then the account's iconic devices for the chosen flow, then details for each group's
 * default item, and merges them into clickable list items for the view. load must run before
 * clearViewState or the mapping code, because it sets the lateinit flow and deviceType and stores
 * aemComponent before the device chain reads it. On success the view is refreshed and either shown
 * items plus a banner or an empty message, and a page view is tracked.
 */
package com.evdaro.app.ui.sales.iconic

import android.view.ViewGroup
import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.actions.ArgsAction
import com.evdaro.app.resources.ResourceHelper
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.iconic.model.IconicDeviceData
import com.evdaro.app.ui.sales.iconic.model.SelectDeviceItem
import com.evdaro.app.util.Money
import com.evdaro.care.R
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.entities.DeviceGroupDetails
import com.evdaro.core.aem.entities.PriorityStatusLabelsComponentProperties
import com.evdaro.core.aem.entities.ShopDeviceType
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor
import com.evdaro.core.environment.usecases.EnvironmentsInteractor
import com.evdaro.core.sales.entities.FlowType
import com.evdaro.core.sales.entities.lookup.DeviceGroup
import com.evdaro.core.sales.entities.lookup.DeviceItem
import com.evdaro.core.sales.entities.lookup.Product
import com.evdaro.core.sales.usecases.IconicInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Single
import java.math.BigDecimal

class PriorityStatusWallPresenter(
    private val iconicInteractor: IconicInteractor,
    private val componentInteractor: UpgradeComponentInteractor,
    private val deviceDetailsInteractor: GetDeviceDetailsInteractor,
    private val resManager: ResourceHelper,
    private val environmentsInteractor: EnvironmentsInteractor
) : BasePresenter<PriorityStatusWallPresenter.PriorityStatusWallView>() {

    /**
     * The lateinit fields below are set only by load; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deviceType: ShopDeviceType
    private lateinit var aemComponent: PriorityStatusLabelsComponentProperties
    private lateinit var flow: FlowType

    /**
     * Reads flow, so this works only after load has set it.
     */
    override fun clearViewState() {
        setAnalyticsObject(
            PageViewEvent(
                "MySprintApp",
                "eStore",
                "Device",
                if (flow == FlowType.GROSS_ADD) "Gross Add - Priority Status Device Wall" else "Upgrade - Priority Status Device Wall",
                null,
                null
            )
        )
    }

    /**
     * GROSS_ADD gives "Gross Add" and every other flow gives "Upgrade", so the page name becomes
     * e.g. "Upgrade - Priority Status Device Wall".
     */
    private val orderType: String get() = when (flow) {
        FlowType.GROSS_ADD -> "Gross Add"
        else -> "Upgrade"
    }

    fun load(sourceId: String?, flow: FlowType, deviceType: ShopDeviceType) {
        this.flow = flow
        this.deviceType = deviceType

        view?.showProgressDialog(resManager.getString(R.string.progress_message))

        // doOnSuccess stores the component before flatMap starts loadIconicItems, whose final map
        // reads aemComponent's price label.
        val disposable = componentInteractor.getPriorityStatusComponent(LocaleUtil.getLanguageCountryCode())
            .doOnSuccess { aemComponent = it.findPriorityStatusLabelsComponentProperties() }
            .flatMap {
                loadIconicItems()
            }
            .subscribe({
                view?.refreshContent()
                // An empty list shows the message and skips the banner, but the page view below is
                // tracked in both cases.
                if (it.isEmpty()) {
                    view?.showEmptyMessage(resManager.getString(R.string.sales_no_devies_found))
                } else {
                    view?.showItems(it)
                    view?.let {
                        // The banner URL is the environment's base AEM URL joined with the
                        // component's banner path; a null title becomes "".
                        it.showBanner(environmentsInteractor.getEnvironment().baseAEMUrl + aemComponent.psDeviceWallBanner, aemComponent.psDeviceWallTitle ?: "")
                    }
                }
                trackPageView()
            }, {
                // A failure in any step of the chain, including the component fetch, ends here
                // instead of in the success branch.
                handleGlobalError(ErrorMapper.toError(it), true)
            })
        // Registering the subscription lets the base presenter dispose it along with its other
        // work.
        this.addDisposable(disposable)
    }

    private fun trackPageView() {
        val orderType = this.orderType
        val pageName = "$orderType - Priority Status Device Wall"
        val properties = AnalyticsTracker.Builder()
        properties.put("app.siteSection", "MySprintApp")
        properties.put("app.siteSubSection", "eStore")
        properties.put("app.siteSubSubSection", "Device")
        properties.put("app.shopFlowType", "Priority Status")
        properties.put("app.orderType", orderType)
        analytics.trackPage(pageName, properties.build())
    }

    /**
     * Runs three stages (account devices, then details for their default items, then a merge of
     * both) and emits one ListItem per group that has both a default product and matching details.
     */
    private fun loadIconicItems() : Single<List<ListItem>> {
        return userInteractor.accountId
            .flatMap {
                iconicInteractor.getIconicDevices(it, deviceType, flow)
            }
            .map {
                // Pairs the response with the default item ids; a group whose defaultProductId
                // matches no product is skipped, so groups A (item "x1") and B (no match) give
                // ["x1"].
                Pair(it, it.devices.fold(arrayListOf<Product>()) { result, deviceGroup ->
                    findDefaultProduct(deviceGroup)?.let(result::add)
                    result
                }.fold(arrayListOf<String>()) { result, item -> result.add(item.defaultItemId); result })
            }
            .flatMap { deviceGroupsAndItemIds ->
                deviceDetailsInteractor.getDeviceDetails(
                    deviceGroupsAndItemIds.second.joinToString(","), "ensembleId,skuImagePath,deviceId").map {
                    // Keeps the original devices next to the details response so the next map can
                    // join them by groupId.
                    Pair(it, deviceGroupsAndItemIds.first)
                }
            }
            .map {
                val deviceWallPriceLabelFmt = aemComponent.psDeviceWallPriceLbl ?: ""
                val deviceDetailsResponse = it.first
                val iconicDevices = it.second
                // Output order follows the order of the iconic devices response.
                iconicDevices.devices.fold(arrayListOf<ListItem>()) { result, deviceGroup ->
                    findDeviceGroupDetails(deviceGroup.groupId, deviceDetailsResponse)?.let { details ->
                        findDefaultProduct(deviceGroup)?.let { product ->
                            val price = product.items[0].contractPricing[0]
                            // Uses the first item's first contract price, so both lists must be
                            // non-empty. compareTo ignores scale, so 10.0 and 10.00 count as equal
                            // and keep baseTodaysTotal; a null base compares as not equal and
                            // falls back to todaysTotal, and a null result becomes zero.
                            val totalBasePrice = if (price.baseTodaysTotal?.compareTo(price.todaysTotal) == 0) price.baseTodaysTotal else price.todaysTotal
                            // Matches the product id against deviceId and the default item id
                            // against ensembleId.
                            val skuImagePath = findSkuImageUrl(product.productId, product.defaultItemId, details)
                            val deviceItem = IconicDeviceData(
                                product.defaultItemId,
                                details.groupName,
                                skuImagePath ?: "",
                                deviceWallPriceLabelFmt,
                                Money.of(totalBasePrice ?: BigDecimal.ZERO).toString()
                            )
                            // args: the clicked ViewGroup and the selected device data
                            val listItem = SelectDeviceItem(deviceItem, ArgsAction { args ->
                                val view = this.view
                                // Reads this.view when clicked, not when built, so a detached view
                                // makes the click do nothing; args must hold a ViewGroup then
                                // IconicDeviceData.
                                view?.showDeviceItem(args[0] as ViewGroup, args[1] as IconicDeviceData)
                            })
                            result.add(listItem)
                        }
                    }
                    result
                }
            }
    }

    /**
     * Returns the first product whose id equals the group's default, or null.
     */
    private fun findDefaultProduct(deviceGroup: DeviceGroup) =
        deviceGroup.products.find { it.productId == deviceGroup.defaultProductId }

    /**
     * Returns the first details entry with this groupId, or null.
     */
    private fun findDeviceGroupDetails(groupId: String, deviceDetailsResponse: DeviceDetailsResponse) =
        deviceDetailsResponse.devices.find { it.groupId == groupId }

    private fun findSkuImageUrl(deviceId: String, ensembleId: String, details: DeviceGroupDetails): String? {
        // Yields null if any lookup misses or the path is null, and "" for an empty path instead
        // of a bare base URL.
        return details.deviceDetails.find { it.deviceId == deviceId }?.skuColorData?.find { it.ensembleId == ensembleId }?.skuImagePath?.run {
            if (this.isNotEmpty()) {
                "${environmentsInteractor.getEnvironment().baseAEMUrl}${this}"
            } else {
                ""
            }
        }
    }

    /**
     * Callbacks the presenter drives after loading and on item clicks.
     */
    interface PriorityStatusWallView : AccountView {
        fun showBanner(url: String, title: String)
        fun showItems(items: List<ListItem>)
        fun showEmptyMessage(message: String)
        fun showDeviceItem(item: ViewGroup, data: IconicDeviceData)
    }
}
