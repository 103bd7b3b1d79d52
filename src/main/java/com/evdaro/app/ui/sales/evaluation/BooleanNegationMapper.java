/*
 * Rx function returning the inverse of its Boolean input; a null input throws NullPointerException
 * when unboxed.
 */
package com.evdaro.app.ui.sales.evaluation;

final class BooleanNegationMapper<T, R> implements io.reactivex.functions.Function<Boolean, Boolean> {
    public static final BooleanNegationMapper instance = new BooleanNegationMapper();

    @Override
    public final Boolean apply(Boolean it) {
        return !it.booleanValue();
    }
}
