/*
 * Adapts the presenter's invokeSelectFilter to a three-argument function, passing all arguments
 * through unchanged.
 */
package com.evdaro.app.ui.sales.evaluation

internal class SelectFilterReference(private val invoker: SalesDeviceWallPresenter) : kotlin.jvm.functions.Function3<String, String, Int, Unit> {
    override fun invoke(p1: String, p2: String, p3: Int) = invoker.invokeSelectFilter(p1, p2, p3)
}
