/*
 * Packs three values into a Kotlin Triple in argument order, so it can serve as the zip function
 * for three loads.
 */
package com.evdaro.app.ui.sales.checkout;

import io.reactivex.functions.Function3;
import kotlin.Triple;

public final class CheckoutTripleCombiner<T1, T2, T3, R> implements Function3<T1, T2, T3, R> {
    @Override
    public final R apply(T1 t1, T2 t2, T3 t3) {
        return (R) new Triple<>(t1, t2, t3);
    }
}
