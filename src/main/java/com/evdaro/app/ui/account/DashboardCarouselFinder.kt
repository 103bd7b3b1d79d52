/*
 * RxJava mapper that picks the first dashboard targeter whose name equals the carousel path.
 */
package com.evdaro.app.ui.account

import com.evdaro.core.sales.entities.promotions.DashboardTargeter
import com.evdaro.core.sales.entities.promotions.TargetersForDashboard
import io.reactivex.functions.Function

internal object DashboardCarouselFinder : Function<TargetersForDashboard, DashboardTargeter> {
    override fun apply(allTargeters: TargetersForDashboard): DashboardTargeter {
        // first throws NoSuchElementException when no targeter matches, so the mapping fails.
        return allTargeters.targeters.first { it.name == "/SprintApp/MyApp/Dashboard/DashboardCarousel" }
    }
}
