/*
 * Emits each delivery option of a list in order as an Observable, letting a flatMap step handle
 * options one at a time; INSTANCE is shared and stateless.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.sales.entities.DeliveryOption;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

final class DeliveryOptionsFlattener<T, R> implements Function<List<DeliveryOption>, ObservableSource<? extends DeliveryOption>> {
    public static final DeliveryOptionsFlattener INSTANCE = new DeliveryOptionsFlattener<>();

    @Override // io.reactivex.functions.Function
    public final ObservableSource<? extends DeliveryOption> apply(List<DeliveryOption> it) {
        return Observable.fromIterable(it);
    }
}
