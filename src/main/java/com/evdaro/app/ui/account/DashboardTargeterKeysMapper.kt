/*
 * RxJava mapper that collects each nested targeter's atgKey, in order, into a list; with no nested
 * targeters the list is empty.
 */
package com.evdaro.app.ui.account

import com.evdaro.core.sales.entities.promotions.DashboardTargeter
import io.reactivex.functions.Function

internal object DashboardTargeterKeysMapper : Function<DashboardTargeter, List<String>> {
    override fun apply(dashboardTargeter: DashboardTargeter): List<String> {
        return dashboardTargeter.dashboardTargeters
            .map { it.atgKey }
    }
}
