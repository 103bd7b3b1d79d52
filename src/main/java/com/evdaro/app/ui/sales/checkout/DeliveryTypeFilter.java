/*
 * Passes a delivery option only when its delivery type is PIS or HAL; any other type, null
 * included, is filtered out.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.sales.entities.DeliveryOption;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

final class DeliveryTypeFilter<T> implements Predicate<DeliveryOption> {
    public static final DeliveryTypeFilter INSTANCE = new DeliveryTypeFilter<>();

    @Override // io.reactivex.functions.Predicate
    public final boolean test(DeliveryOption it) {
        if (Intrinsics.areEqual(it.getDeliveryType(), "PIS")) {
            return true;
        }
        // areEqual handles a null type without throwing.
        return Intrinsics.areEqual(it.getDeliveryType(), "HAL");
    }
}
