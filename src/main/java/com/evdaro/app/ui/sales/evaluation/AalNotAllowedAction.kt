/*
 * An action that, when invoked, asks the presenter's view to show an error dialog with a resource
 * title and OK button and the shop content's aalNotAllowedText as message.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.care.R
import com.evdaro.core.aem.entities.salescontent.AEMSalesContent

internal class AalNotAllowedAction(
    private val content: AEMSalesContent,
    private val combiner: EvaluationCombiner
) : Function0<Unit> {

    override fun invoke() {

        // Nothing is shown when the presenter's view is null.
        combiner.parent.presenter.view?.showErrorDialog(
            combiner.parent.presenter.resourceStringManager.getString(R.string.ErrorTitle),
            content.shopIntent.aalNotAllowedText,
            combiner.parent.presenter.resourceStringManager.getString(R.string.ok_button),
            false)
    }
}
