/*
 * Shows an error dialog with the shop intent's not-allowed text through the presenter held by the
 * zipper's mapper; dismissing it closes the shop with the mapper's flag. With no view attached,
 * nothing is shown.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.care.R

internal class NotAllowedDialogRetryAction(zipper: DeviceEvaluationZipper) : (() -> Unit) {
    private val mapper = zipper.mapper

    override fun invoke() {
        mapper.presenter.view?.showAlertDialog(
            mapper.presenter.resourceStringManager.getString(R.string.ErrorTitle),
            mapper.presenter.getAemShopIntent().aalNotAllowedText,
            mapper.presenter.resourceStringManager.getString(R.string.ok_button)
        ) { UpgradeEvaluationPresenter2.closeShop(mapper.presenter, mapper.flag) }
    }

}
