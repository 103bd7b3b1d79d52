package com.evdaro.app.ui.sales.iconic

import com.evdaro.core.aem.entities.ActionItem
import com.evdaro.core.aem.entities.ContentItems
import io.reactivex.functions.Function

// Picks the priority status reservation item, or an empty item when there is none.
object ReserveActionFinder : Function<ContentItems, ActionItem> {
    /**
     * A null item list counts as empty, and among duplicate matches the first one wins.
     */
    override fun apply(contentItems: ContentItems): ActionItem {
        return contentItems.items.orEmpty()
            .firstOrNull { it.id == ActionItem.ActionItemId.PS_RESERVE_NOTIFICATION } ?: ActionItem.makeEmpty()
    }
}
