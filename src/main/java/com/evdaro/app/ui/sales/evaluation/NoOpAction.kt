/*
 * An action that has no effect when invoked; EvaluationCombiner starts from it.
 */
package com.evdaro.app.ui.sales.evaluation

internal object NoOpAction : () -> Unit {
    override fun invoke() = doNothing()
    private fun doNothing() = Unit
}
