/*
 * Turns a list of delivery choice and integer pairs into an Observable that emits each pair in
 * list order, for a flatMap step; the single INSTANCE holds no state.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.app.ui.sales.checkout.choice.DeliveryShippingOption;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import kotlin.Pair;

final class ChoicePairsFlattener<T, R> implements Function<List<Pair<DeliveryShippingOption, Integer>>, ObservableSource<? extends Pair<DeliveryShippingOption, Integer>>> {
    public static final ChoicePairsFlattener INSTANCE = new ChoicePairsFlattener<>();

    @Override // io.reactivex.functions.Function
    public final ObservableSource<? extends Pair<DeliveryShippingOption, Integer>> apply(List<Pair<DeliveryShippingOption, Integer>> it) {
        // An empty list completes without emitting.
        return Observable.fromIterable(it);
    }
}
