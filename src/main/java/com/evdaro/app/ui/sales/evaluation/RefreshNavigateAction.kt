/*
 * Runs the presenter's pending action, then hides the keyboard if a view is attached. These are
 * the same steps as the subscriber-in-cart case in EligibilityCheckCallback.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.aem.entities.ShopDevicesContent

internal class RefreshNavigateAction(aemShopIntentContent: ShopDevicesContent, zipper: DeviceEvaluationZipper) : (() -> Unit) {
    private val mapper = zipper.mapper

    override fun invoke() {
        mapper.presenter.runPendingAction()

        mapper.presenter.view?.hideKeyboard()
    }
}
