/*
 * Maps an order shipping to its code, returning an empty string instead of null so the next step
 * always gets a String.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.sales.entities.OrderShipping;

import io.reactivex.functions.Function;

final class ShippingCodeExtractor<T, R> implements Function<OrderShipping, String> {
    public static final ShippingCodeExtractor INSTANCE = new ShippingCodeExtractor<>();

    @Override // io.reactivex.functions.Function
    public final String apply(OrderShipping it) {
        String code = it.getCode();
        return code != null ? code : "";
    }
}
