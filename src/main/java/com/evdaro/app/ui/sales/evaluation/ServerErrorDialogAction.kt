/*
 * Shows a generic internal-server-error dialog through the zipper mapper's presenter when its view
 * is attached. The dialog's callback closes the shop using the mapper's flag.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.care.R

internal class ServerErrorDialogAction(zipper: DeviceEvaluationZipper) : (() -> Unit) {
    private val mapper = zipper.mapper

    override fun invoke() {
        mapper.presenter.view?.showAlertDialog(
            mapper.presenter.resourceStringManager.getString(R.string.ErrorTitle),
            mapper.presenter.resourceStringManager.getString(R.string.internal_server_error),
            mapper.presenter.resourceStringManager.getString(R.string.ok_button)
        ) { UpgradeEvaluationPresenter2.closeShop(mapper.presenter, mapper.flag) }
    }
}
