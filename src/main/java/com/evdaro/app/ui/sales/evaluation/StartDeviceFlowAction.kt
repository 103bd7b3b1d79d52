/*
 * Opens product details for the chosen device item. The presenter, flow type, shop device type,
 * item id and subscriber id come from the zipper's mapper, and only the device item is taken from
 * the constructor arguments.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.aem.entities.DeviceDetail
import com.evdaro.core.aem.entities.DeviceGroupDetails
import com.evdaro.core.aem.entities.salescontent.ShopIntent
import com.evdaro.app.ui.sales.evaluation.devicemodels.DeviceDefaultItem

internal class StartDeviceFlowAction(
    aemDeviceItem: DeviceDefaultItem,
    aemShopIntentContent: ShopIntent,
    aemDeviceGroupDetails: DeviceGroupDetails,
    aemDeviceDetail: DeviceDetail,
    zipper: DeviceEvaluationZipper
) : (() -> Unit) {
    private val mapper = zipper.mapper
    private val deviceItem = aemDeviceItem

    /**
     * The mapper's fields are read on each invoke, so changes to them after construction are used.
     */
    override fun invoke() = UpgradeEvaluationPresenter2.openProductDetailsStatic(
        mapper.presenter,
        mapper.flowType,
        mapper.shopDeviceType,
        mapper.itemId,
        deviceItem,
        mapper.subscriberId
    )
}
