/*
 * Joins one subscriber usage entry and the subscription phone map into a Kotlin Pair, so both
 * travel through a single map step.
 */
package com.evdaro.app.ui.usage;

import com.evdaro.core.usage.entity.SubscriberUsage;

import io.reactivex.functions.BiFunction;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * A type-strict zipper for the combined observable.
 */
final class SubscriberUsageZipper<T1, T2, R> implements BiFunction<SubscriberUsage, Map<String, String>, Pair<? extends SubscriberUsage, ? extends Map<String, String>>> {

    public static final SubscriberUsageZipper<?, ?, ?> INSTANCE = new SubscriberUsageZipper<>();

    @Override
    public final Pair<SubscriberUsage, Map<String, String>> apply(SubscriberUsage first, Map<String, String> second) {
        // Creates a new Pair per call, with the usage as first and the map as second, matching
        // getFirst and getSecond in the presenter.
        return TuplesKt.to(first, second);
    }


}
