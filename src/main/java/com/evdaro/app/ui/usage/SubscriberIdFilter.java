/*
 * Predicate that keeps only the usage entries belonging to one subscriber.
 */
package com.evdaro.app.ui.usage;

import com.evdaro.core.usage.entity.SubscriberUsage;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

/**
 * Filters the observable back to the intended ID.
 */
final class SubscriberIdFilter<T> implements Predicate<SubscriberUsage> {

    final String subscriberId;

    SubscriberIdFilter(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    @Override
    public final boolean test(SubscriberUsage it) {
        // areEqual is null-safe: a null subscriberId matches only entries whose ID is also null,
        // and a null entry ID gives false instead of throwing.
        return Intrinsics.areEqual(it.getSubscriberId(), subscriberId);
    }
}
