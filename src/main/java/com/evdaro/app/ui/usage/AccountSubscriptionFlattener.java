package com.evdaro.app.ui.usage;

import com.evdaro.core.account.entities.AccountSubscription;

import d.a.f0.n;
import d.a.r;
import d.a.s;

import java.util.List;

/**
 * Flattens the subscription list to an observable.
 */
final class AccountSubscriptionFlattener<T, R> implements n<List<? extends AccountSubscription>, s<? extends AccountSubscription>> {

    /**
     * Holds no state, so one raw-typed shared instance is reused. The type parameters T and R go
     * unused.
     */
    public static final AccountSubscriptionFlattener INSTANCE = new AccountSubscriptionFlattener();

    @Override
    public final s<? extends AccountSubscription> apply(List<? extends AccountSubscription> it) {
        return r.V(it);
    }
}
