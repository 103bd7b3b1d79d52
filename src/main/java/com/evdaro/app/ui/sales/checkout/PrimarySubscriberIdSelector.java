/*
 * Selects the subscriber id of a primary subscriber and returns it unchanged, the same mapping
 * PrimarySubscriberIdMapper performs.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.authentication.entities.PrimarySubscriber;

import io.reactivex.functions.Function;

final class PrimarySubscriberIdSelector<T, R> implements Function<PrimarySubscriber, String> {
    public static final PrimarySubscriberIdSelector INSTANCE = new PrimarySubscriberIdSelector<>();

    @Override // io.reactivex.functions.Function
    public final String apply(PrimarySubscriber it) {
        return it.getSubscriberId();
    }
}
