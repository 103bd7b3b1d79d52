package com.evdaro.core.sales.entities

// Orders discounts by display priority, highest first; a missing priority counts as the highest.
class DevicePriceNullableDisplayPriorityComparator<T> : Comparator<T> {
    /**
     * Null becomes Int.MAX_VALUE, so unprioritized discounts sort first, tied with any priority of
     * Int.MAX_VALUE.
     */
    override fun compare(o1: T, o2: T): Int = compareValues(
        (o2 as CartPackage.SubPackage.Plan.Discount).displayPriority ?: Int.MAX_VALUE,
        (o1 as CartPackage.SubPackage.Plan.Discount).displayPriority ?: Int.MAX_VALUE
    )
}
