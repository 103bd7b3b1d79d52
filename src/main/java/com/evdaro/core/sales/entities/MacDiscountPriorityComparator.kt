package com.evdaro.core.sales.entities

import com.evdaro.core.sales.entities.lookup.MacDiscount

// Orders MAC discounts by display priority, highest first; a missing priority counts as the highest.
class MacDiscountPriorityComparator<T> : Comparator<T> {
    /**
     * Null maps to Int.MAX_VALUE and sorts first; non-MacDiscount elements throw
     * ClassCastException on the cast.
     */
    override fun compare(o1: T, o2: T): Int = compareValues(
        (o2 as MacDiscount).displayPriority ?: Int.MAX_VALUE,
        (o1 as MacDiscount).displayPriority ?: Int.MAX_VALUE
    )
}
