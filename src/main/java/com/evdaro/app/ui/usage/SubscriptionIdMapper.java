/*
 * Key selector for the subscription map: returns each subscription's ID unchanged.
 */
package com.evdaro.app.ui.usage;

import com.evdaro.core.account.entities.AccountSubscription;

import io.reactivex.functions.Function;

/**
 * A function accessor for the subscription's ID
 */
final class SubscriptionIdMapper<T, R> implements Function<AccountSubscription, String> {

    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final SubscriptionIdMapper INSTANCE = new SubscriptionIdMapper();

    @Override
    public final String apply(AccountSubscription it) {
        return it.getId();
    }
}
