/*
 * Adapts the presenter's invokeSelectSort to a two-argument function, passing both strings through
 * unchanged.
 */
package com.evdaro.app.ui.sales.evaluation

internal class SelectSortReference(private val presenter: SalesDeviceWallPresenter) : kotlin.jvm.functions.Function2<String, String, Unit> {
    override fun invoke(p1: String, p2: String) = presenter.invokeSelectSort(p1, p2)
}
