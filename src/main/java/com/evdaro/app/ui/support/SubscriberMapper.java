/*
 * Wraps each subscription-and-index pair in a SelectedSubscriber; the untyped apply(Object) casts
 * to Pair and delegates, so the presenter can use it as a raw Rx map function.
 */
package com.evdaro.app.ui.support;

import com.evdaro.core.account.entities.AccountSubscription;
import com.evdaro.core.account.entities.SelectedSubscriber;

import io.reactivex.functions.Function;

import kotlin.Pair;

final class SubscriberMapper<T, R> implements Function {

    public static final SubscriberMapper INSTANCE = new SubscriberMapper();

    public final SelectedSubscriber apply(Pair<AccountSubscription, Integer> it) {
        return new SelectedSubscriber(it);
    }

    @Override
    public Object apply(Object o) {
        return apply((Pair) o);
    }

}
