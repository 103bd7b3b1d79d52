/*
 * BiFunction used by getBillingLabel's zipWith to place two Boolean results into a Kotlin Pair,
 * role result first and ATST support second; a null input throws when it is unboxed.
 */
package com.evdaro.app.mvp;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;

final class BooleanPairCombiner implements BiFunction<Boolean, Boolean, Pair<Boolean, Boolean>> {
    public static final BooleanPairCombiner INSTANCE = new BooleanPairCombiner();

    public final Pair<Boolean, Boolean> combine(final boolean t1, final boolean t2) {
        return new Pair<>(t1, t2);
    }

    @Override
    public Pair<Boolean, Boolean> apply(Boolean first, Boolean second) {
        return combine((boolean) first, (boolean) second);
    }
}
