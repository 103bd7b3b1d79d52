/*
 * Turns an order's shipping options into an Observable that emits each option in order, for a
 * flatMap step; INSTANCE is shared and stateless.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.sales.entities.OrderShippingOptions;
import com.evdaro.core.sales.entities.ShippingOption;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

final class ShippingOptionsFlattener<T, R> implements Function<OrderShippingOptions, ObservableSource<? extends ShippingOption>> {
    public static final ShippingOptionsFlattener INSTANCE = new ShippingOptionsFlattener<>();

    @Override // io.reactivex.functions.Function
    public final ObservableSource<? extends ShippingOption> apply(OrderShippingOptions it) {
        // A null list yields an empty Observable that completes at once instead of failing.
        if (it.getShippingOptions() == null) {
            return Observable.<ShippingOption>empty();
        }
        return Observable.fromIterable(it.getShippingOptions());
    }
}
