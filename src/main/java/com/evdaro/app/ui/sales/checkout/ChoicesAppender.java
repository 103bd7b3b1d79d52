/*
 * Sorts incoming delivery choices and appends them to the list given at construction, returning
 * that list.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.app.ui.sales.checkout.choice.DeliveryShippingOption;

import java.util.List;

import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;

final class ChoicesAppender<T, R> implements Function<List<DeliveryShippingOption>, List<? extends DeliveryShippingOption>> {
    final List choices;

    ChoicesAppender(List list) {
        this.choices = list;
    }

    @Override // io.reactivex.functions.Function
    public final List<DeliveryShippingOption> apply(List<DeliveryShippingOption> it) {
        CollectionsKt.sortWith(it, new DefaultFirstComparator<>());
        // Each call adds to the same held list, so a second call returns earlier and new choices
        // together.
        this.choices.addAll(it);
        return this.choices;
    }
}
