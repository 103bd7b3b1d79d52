/*
 * Keeps an AEM shipping option only when its option key equals the key given at construction; two
 * null keys also count as equal.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.aem.entities.AEMShipping;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

final class ShippingOptionKeyFilter<T> implements Predicate<AEMShipping.ShippingOption> {
    final String optionKey;

    ShippingOptionKeyFilter(String optionKey) {
        this.optionKey = optionKey;
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(AEMShipping.ShippingOption option) {
        return Intrinsics.areEqual(option.getOptionKey(), this.optionKey);
    }
}
