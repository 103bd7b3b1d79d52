/*
 * Row action that starts the gross-add flow with the device type, group and flag of the loader
 * that built the list.
 */
package com.evdaro.app.ui.sales.evaluation

internal class RefreshDevicesAction(private val cartEvaluationZipper: CartEvaluationZipper) :
        () -> Unit {

    override operator fun invoke() {
        with(cartEvaluationZipper.base) {
            presenter.run {
                startGrossAddFlow(deviceType, groupId, false, flagEnabled)
            }
        }
    }
}
