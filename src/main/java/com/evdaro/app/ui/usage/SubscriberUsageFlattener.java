package com.evdaro.app.ui.usage;

import com.evdaro.core.usage.entity.SubscriberUsage;

import d.a.f0.n;
import d.a.r;
import d.a.s;

import java.util.List;

/**
 * Flattens the subscriber usage list into an observable.
 */
final class SubscriberUsageFlattener<T, R> implements n<List<? extends SubscriberUsage>, s<? extends SubscriberUsage>> {

    /**
     * Holds no state, so one raw-typed shared instance is reused. The type parameters T and R go
     * unused.
     */
    public static final SubscriberUsageFlattener INSTANCE = new SubscriberUsageFlattener();

    @Override
    public final s<? extends SubscriberUsage> apply(List<? extends SubscriberUsage> it) {
        return r.V(it);
    }


}
