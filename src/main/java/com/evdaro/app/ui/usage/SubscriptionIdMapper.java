package com.evdaro.app.ui.usage;

import com.evdaro.core.account.entities.AccountSubscription;

import d.a.f0.n;

/**
 * A function accessor for the subscription's ID
 */
final class SubscriptionIdMapper<T, R> implements n<AccountSubscription, String> {

    /**
     * Holds no state and supplies the keys of the subscription phone map.
     */
    public static final SubscriptionIdMapper INSTANCE = new SubscriptionIdMapper();

    @Override
    public final String apply(AccountSubscription it) {
        return it.getId();
    }
}
