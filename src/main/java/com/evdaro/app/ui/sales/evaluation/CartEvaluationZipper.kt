/*
 * Builds the shop device list from sales content, upgrade eligibility paired with device details,
 * and the current cart. It first sets the presenter's shop intent and shows either a
 * priority-status prompt or an info dialog. It then adds an add-new-device row first. Presenter
 * helpers then append upgrade-eligible, eligible, in-cart, pending-upgrade and cannot-upgrade
 * sections to the same list, in that order.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.devicemodels.ShoppingNewLineItem
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.entities.ShopDeviceType
import com.evdaro.core.aem.entities.salescontent.AEMSalesContent
import com.evdaro.core.sales.entities.CartSummary
import com.evdaro.core.sales.entities.lookup.UpgradeEligibilityResponse
import io.reactivex.functions.Function3

internal class CartEvaluationZipper(val base: DeviceListLoader) :
        Function3<AEMSalesContent, Pair<UpgradeEligibilityResponse, List<Pair<String, DeviceDetailsResponse>>>, CartSummary, List<ListItem>> {

    override fun apply(aem: AEMSalesContent,
                       upgrade: Pair<UpgradeEligibilityResponse, List<Pair<String, DeviceDetailsResponse>>>,
                       cart: CartSummary): List<ListItem> {
        val list: MutableList<ListItem> = mutableListOf()
        val (upgradeEligibilityResponse, details) = upgrade
        // Subscriber upgrade entries narrowed to the loader's device type; every section helper
        // below is given this filtered list.
        val deviceTypeList = base.presenter.filterByShopDeviceType(
            upgradeEligibilityResponse.subscriberUpgradeInfo,
            base.deviceType
        )
        base.presenter.run {
            shopIntent = aem.shopIntent
            if (flowMode == "priority_status_mode") {
                // The banner image path is appended to the AEM base URL; a missing path or header
                // becomes an empty string rather than null.
                view?.showPrompt(environmentsInteractor.environment.baseAEMUrl + (priorityStatusProperties.psSplashBanerImg
                    ?: ""), priorityStatusProperties.psSplashHdr ?: "")
            } else {
                view?.showInfoDialog(aemShopIntent.shopIntentLabel, aemShopIntent.shopIntentAddLine)
            }
        }
        val baseUrl = base.presenter.environmentsInteractor.environment.baseAEMUrl
        val iconUrl = base.presenter.getShopDevicesContent2().getShopGroupByShopDeviceTypeName(base.deviceType)?.icon?.let {
            baseUrl + it
        } ?: ""

        val addNewDevice: String =
                when (ShopDeviceType.valueOf(base.deviceType)) {
                    ShopDeviceType.PHONES -> base.presenter.aemShopIntent.addNewPhone
                    ShopDeviceType.TABLETS -> base.presenter.aemShopIntent.addNewTablet
                    else -> base.presenter.aemShopIntent.shopIntentAddLine
                }

        // A blank add-line label makes the row run DisableLoadingAction, which shows the
        // not-allowed message; otherwise the row runs RefreshDevicesAction, which starts the
        // gross-add flow.
        if (base.presenter.aemShopIntent.shopIntentAddLine.isBlank()) {
            list.add(ShoppingNewLineItem(addNewDevice, iconUrl, RunnableAction(DisableLoadingAction(this))))
        } else {
            list.add(ShoppingNewLineItem(addNewDevice, iconUrl, RunnableAction(RefreshDevicesAction(this))))
        }

        base.presenter.putPairsInto(details, base.presenter.deviceDetailsMap)

        base.presenter.addUpgradeEligibleStatic(deviceTypeList,
                list,
                base.deviceType,
                base.groupId,
                base.flagEnabled,
                cart)
        base.presenter.addEligibleStatic(deviceTypeList,
                list,
                base.deviceType,
                base.groupId,
                base.flagEnabled,
                cart)
        base.presenter.addCurrentlyInCartStatic(deviceTypeList, list, cart)
        base.presenter.addPendingUpgradeStatic(deviceTypeList, list, cart)
        base.presenter.addCannotUpgradeStatic(deviceTypeList, list, cart)
        return list
    }
}
