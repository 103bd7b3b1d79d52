/*
 * Row action that shows the not-allowed message through the presenter when the add-line label is
 * blank.
 */
package com.evdaro.app.ui.sales.evaluation

internal class DisableLoadingAction(private val cartEvaluationZipper: CartEvaluationZipper) :
        () -> Unit {

    override operator fun invoke() {
        with(cartEvaluationZipper.base) {
            presenter.run {
                showNotAllowed(false)
            }
        }
    }
}
