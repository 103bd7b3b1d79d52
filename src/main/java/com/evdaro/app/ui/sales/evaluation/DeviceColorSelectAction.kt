/*
 * Deferred callback that passes the chosen device item and its SKU color data to the presenter's
 * selectDeviceColor when invoked.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.aem.entities.SkuColorData
import com.evdaro.core.sales.entities.lookup.DeviceItem

internal class DeviceColorSelectAction(
    private val item: DeviceItem,
    private val data: SkuColorData,
    private val presenter: PlanEvaluationPresenter2
) : () -> Unit {
    override fun invoke() {
        presenter.selectDeviceColor(item, data)
    }
}
