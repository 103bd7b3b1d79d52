/*
 * Orders delivery choices so those whose isPis is true come first: negating the flag turns them
 * false, and false sorts before true.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.app.ui.sales.checkout.choice.DeliveryShippingOption;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class DefaultFirstComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t10, T t11) {
        return ComparisonsKt.compareValues(!((DeliveryShippingOption) t10).isPis(), !((DeliveryShippingOption) t11).isPis());
    }
}
