/*
 * RxJava error consumer that ignores the throwable and shows a generic internal-server-error
 * dialog. The dialog callback closes the shop using the flag given at construction, and with no
 * view attached nothing is shown.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.care.R
import io.reactivex.functions.Consumer

internal class ServerErrorHandler(
    private val presenter: UpgradeEvaluationPresenter2,
    private val flag: Boolean
) : Consumer<Throwable> {
    override fun accept(error: Throwable?) {
        presenter.view?.showAlertDialog(
            presenter.resourceStringManager.getString(R.string.ErrorTitle),
            presenter.resourceStringManager.getString(R.string.internal_server_error),
            presenter.resourceStringManager.getString(R.string.ok_button)
        ) { UpgradeEvaluationPresenter2.closeShop(presenter, flag) }
    }

}
