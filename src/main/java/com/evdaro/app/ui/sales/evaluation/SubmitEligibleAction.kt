/*
 * Starts the presenter's device flow with the mapper's shop device type name, item id and flag,
 * reading them when invoked.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.aem.entities.ShopDevicesContent

internal class SubmitEligibleAction(aemShopIntentContent: ShopDevicesContent, zipper: DeviceEvaluationZipper) : (() -> Unit) {
    private val mapper = zipper.mapper

    override fun invoke() = mapper.presenter.startDeviceFlow(
        mapper.shopDeviceType.name,
        mapper.itemId,
        mapper.flag
    )
}
