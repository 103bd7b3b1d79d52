/*
 * Map step for an RxJava chain: given an upgrade page, it returns the priority-status label
 * properties found by the page's own lookup, unchanged.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.aem.entities.PriorityStatusLabelsComponentProperties
import com.evdaro.core.aem.entities.UpgradePage
import io.reactivex.functions.Function

internal object PriorityLabelsMapper : Function<UpgradePage, PriorityStatusLabelsComponentProperties> {
    override fun apply(it: UpgradePage): PriorityStatusLabelsComponentProperties? {
        return it.findPriorityStatusLabelsComponentProperties()
    }
}
