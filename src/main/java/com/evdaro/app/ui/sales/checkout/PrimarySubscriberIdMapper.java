/*
 * Maps a primary subscriber to its subscriber id, returned as held with null included, through the
 * shared stateless INSTANCE.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.authentication.entities.PrimarySubscriber;

import io.reactivex.functions.Function;

final class PrimarySubscriberIdMapper<T, R> implements Function<PrimarySubscriber, String> {
    public static final PrimarySubscriberIdMapper INSTANCE = new PrimarySubscriberIdMapper<>();

    @Override // io.reactivex.functions.Function
    public final String apply(PrimarySubscriber it) {
        return it.getSubscriberId();
    }
}
