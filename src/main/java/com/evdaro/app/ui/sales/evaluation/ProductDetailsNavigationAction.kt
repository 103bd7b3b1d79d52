/*
 * An action that opens ProductDetailsActivity for a device item. It first stores the parent's
 * sales flow and subscriber in the sales interactor, then packs the item, the parent's device
 * type, line id and flow label, and the presenter's loading state into a Bundle under fixed keys.
 */
package com.evdaro.app.ui.sales.evaluation

import android.os.Bundle
import com.evdaro.app.ui.sales.evaluation.devicemodels.DeviceDefaultItem
import com.evdaro.core.aem.entities.DeviceGroupDetails
import com.evdaro.core.sales.entities.FlowType
import com.evdaro.core.sales.entities.lookup.Product

internal class ProductDetailsNavigationAction(
    private val deviceItem: DeviceDefaultItem,
    product: Product,
    details: DeviceGroupDetails,
    private val combiner: EvaluationCombiner
) : Function0<Unit> {

    override fun invoke() {

        // Both saves happen before the activity is opened.
        combiner.parent.presenter.salesInteractor.saveSalesFlow(combiner.parent.flowType)
        combiner.parent.presenter.salesInteractor.saveCurrentSubscriber(combiner.parent.subscriberId)

        val bundle = Bundle()
        bundle.putSerializable("default_item", deviceItem)
        bundle.putString("extra_device_type", combiner.parent.deviceType.name)
        bundle.putString("extra_device_filter", combiner.parent.lineId)
        // Any flow type other than UPGRADE is labeled Gross Add.
        bundle.putString("orderType", if (combiner.parent.flowType == FlowType.UPGRADE) "Upgrade" else "Gross Add")
        // Carries whether the presenter is loading at the moment of the tap.
        bundle.putBoolean("from_preorder_pdp", combiner.parent.presenter.isLoading())

        // Nothing opens if the view is null, though the saves above have already run.
        combiner.parent.presenter.view?.openActivity(ProductDetailsActivity::class.java, bundle)
    }
}
