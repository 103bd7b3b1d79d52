/*
 * Emits each AEMShipping entry of a list in order as an Observable, so a flatMap step can work on
 * the entries one by one; INSTANCE is shared and stateless.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.aem.entities.AEMShipping;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

final class ShippingListToObservable<T, R> implements Function<List<AEMShipping>, ObservableSource<? extends AEMShipping>> {
    public static final ShippingListToObservable INSTANCE = new ShippingListToObservable<>();

    @Override // io.reactivex.functions.Function
    public final ObservableSource<? extends AEMShipping> apply(List<AEMShipping> it) {
        return Observable.fromIterable(it);
    }
}
