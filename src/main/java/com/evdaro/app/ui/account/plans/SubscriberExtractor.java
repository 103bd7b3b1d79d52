/*
 * Maps the primary subscriber's SelectedSubscriber to its AccountSubscription; the presenter uses
 * it only when no subscriber is currently selected.
 */
package com.evdaro.app.ui.account.plans;

import com.evdaro.core.account.entities.AccountSubscription;
import com.evdaro.core.account.entities.SelectedSubscriber;

import io.reactivex.functions.Function;

final class SubscriberExtractor<T, R> implements Function<SelectedSubscriber, AccountSubscription> {
    public static final SubscriberExtractor<?, ?> instance = new SubscriberExtractor<>();

    @Override
    public final AccountSubscription apply(SelectedSubscriber selectedSub) {
        return selectedSub.getSubscriber();
    }
}
