package com.evdaro.core.sales.entities

// Orders discounts by display priority, highest first.
class DevicePriceDisplayPriorityComparator<T> : Comparator<T> {
    /**
     * Swapped arguments give descending order; null priorities sort last; other element types
     * throw ClassCastException.
     */
    override fun compare(o1: T, o2: T): Int = compareValues(
        (o2 as CartPackage.SubPackage.Plan.Discount).displayPriority,
        (o1 as CartPackage.SubPackage.Plan.Discount).displayPriority
    )
}
