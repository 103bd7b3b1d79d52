/*
 * An action that shows an error dialog with title, internal server error message and OK button
 * from string resources; nothing is shown when the presenter's view is null.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.care.R

internal class ServerErrorRetryAction(private val combiner: EvaluationCombiner) : Function0<Unit> {

    override fun invoke() {
        combiner.parent.presenter.view?.showErrorDialog(
            combiner.parent.presenter.resourceStringManager.getString(R.string.ErrorTitle),
            combiner.parent.presenter.resourceStringManager.getString(R.string.internal_server_error),
            combiner.parent.presenter.resourceStringManager.getString(R.string.ok_button),
            false)
    }
}
