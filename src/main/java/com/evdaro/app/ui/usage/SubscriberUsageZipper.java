package com.evdaro.app.ui.usage;

import com.evdaro.core.usage.entity.SubscriberUsage;

import d.a.f0.c_2;

import java.util.Map;

import kotlin.q;
import kotlin.w;

/**
 * A type-strict zipper for the combined observable.
 */
final class SubscriberUsageZipper<T1, T2, R> implements c_2<SubscriberUsage, Map<String, String>, q<? extends SubscriberUsage, ? extends Map<String, String>>> {

    /**
     * Holds no state, so one shared instance serves every stream. The type parameters T1, T2 and R
     * go unused.
     */
    public static final SubscriberUsageZipper<?, ?, ?> INSTANCE = new SubscriberUsageZipper<>();

    @Override
    public final q<SubscriberUsage, Map<String, String>> a(SubscriberUsage first, Map<String, String> second) {
        // Keeps the usage first and the map second, which is the order the presenter reads them
        // back in.
        return w.a(first, second);
    }


}
