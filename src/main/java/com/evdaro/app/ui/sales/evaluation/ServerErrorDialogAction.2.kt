/*
 * An action that asks the presenter's view, when present, to show an error dialog with the error
 * title, internal server error message and OK button, all taken from string resources.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.care.R

internal class ServerErrorDialogAction(private val combiner: EvaluationCombiner) : Function0<Unit> {

    override fun invoke() {
        combiner.parent.presenter.view?.showErrorDialog(
            combiner.parent.presenter.resourceStringManager.getString(R.string.ErrorTitle),
            combiner.parent.presenter.resourceStringManager.getString(R.string.internal_server_error),
            combiner.parent.presenter.resourceStringManager.getString(R.string.ok_button),
            false)
    }
}
