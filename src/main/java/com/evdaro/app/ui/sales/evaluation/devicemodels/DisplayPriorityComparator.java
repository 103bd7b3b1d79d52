/*
 * Orders DiscountItem rows by ascending display priority for DiscountItemBuilder.build through one
 * shared INSTANCE. A null priority counts as 0, so it sorts ahead of priority 5 but behind
 * priority -1.
 */
package com.evdaro.app.ui.sales.evaluation.devicemodels;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

final class DisplayPriorityComparator<T> implements Comparator<DiscountItem> {
    public static final DisplayPriorityComparator INSTANCE = new DisplayPriorityComparator();
    @Override
    public final int compare(DiscountItem discountItem, DiscountItem discountItem2) {
        Integer displayPriority = discountItem.getDisplayPriority();
        int integerValue = displayPriority != null ? displayPriority.intValue() : 0;
        Integer displayPriority2 = discountItem2.getDisplayPriority();
        return Intrinsics.compare(integerValue, displayPriority2 != null ? displayPriority2.intValue() : 0);
    }
}
