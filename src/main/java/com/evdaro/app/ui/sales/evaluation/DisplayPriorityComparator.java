/*
 * Orders offer items by display priority for buildOfferItems; each element is cast to
 * PlanOfferItem, and compareValues places a null priority before any non-null one.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.app.ui.sales.evaluation.devicemodels.PlanOfferItem;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class DisplayPriorityComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((PlanOfferItem) first).getDisplayPriority(), ((PlanOfferItem) second).getDisplayPriority());
    }
}
