/*
 * Shows the internal-server-error dialog through the mapper's presenter when a view exists. The
 * dialog callback closes the shop with the mapper's flag, and no request is repeated.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.care.R

internal class ServerErrorDialogRetryAction(zipper: DeviceEvaluationZipper) : (() -> Unit) {
    private val mapper = zipper.mapper

    override fun invoke() {
        mapper.presenter.view?.showAlertDialog(
            mapper.presenter.resourceStringManager.getString(R.string.ErrorTitle),
            mapper.presenter.resourceStringManager.getString(R.string.internal_server_error),
            mapper.presenter.resourceStringManager.getString(R.string.ok_button)
        ) { UpgradeEvaluationPresenter2.closeShop(mapper.presenter, mapper.flag) }
    }
}
