/*
 * Invoking it only closes the shop through the presenter with the mapper's flag; nothing is
 * fetched or rebuilt.
 */
package com.evdaro.app.ui.sales.evaluation

internal class UpgradeRetryReloadAction(zipper: DeviceEvaluationZipper) : (() -> Unit) {
    private val mapper = zipper.mapper

    private fun reloadContent() {
        UpgradeEvaluationPresenter2.closeShop(mapper.presenter, mapper.flag)
    }

    override fun invoke() = reloadContent()
}
