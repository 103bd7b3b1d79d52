/*
 * Shows a generic server-error alert with an OK button, using localized title and message strings.
 * It passes RetryAction as the button action, and RetryAction calls closeShop with this consumer's
 * shouldCloseShop.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.care.R
import io.reactivex.functions.Consumer

internal class ErrorConsumer(val presenter: IntentPresenter,
                             val shouldCloseShop: Boolean) : Consumer<Throwable> {

    override fun accept(e: Throwable?) {
        presenter.view?.showAlertDialog(presenter.resourceStringManager.getString(R.string.ErrorTitle),
                                        presenter.resourceStringManager.getString(R.string.internal_server_error),
                                        presenter.resourceStringManager.getString(R.string.ok_button),
                                        RetryAction(this))
    }
}
