/*
 * Unwraps an AEMShipping entry to its nested ShippingOption, returning it as held with null
 * included, through the shared stateless INSTANCE.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.aem.entities.AEMShipping;

import io.reactivex.functions.Function;

final class ShippingOptionExtractor<T, R> implements Function<AEMShipping, AEMShipping.ShippingOption> {
    public static final ShippingOptionExtractor INSTANCE = new ShippingOptionExtractor<>();

    @Override // io.reactivex.functions.Function
    public final AEMShipping.ShippingOption apply(AEMShipping it) {
        return it.getShippingOption();
    }
}
