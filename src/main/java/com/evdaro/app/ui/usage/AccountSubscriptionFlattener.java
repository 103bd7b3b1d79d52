/*
 * Turns an emitted list of account subscriptions into a stream of its elements, for use with
 * flatMap operators.
 */
package com.evdaro.app.ui.usage;

import com.evdaro.core.account.entities.AccountSubscription;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

/**
 * Flattens the subscription list to an observable.
 */
final class AccountSubscriptionFlattener<T, R> implements Function<List<? extends AccountSubscription>, ObservableSource<? extends AccountSubscription>> {

    /**
     * Holds no state, so a single shared instance serves every stream.
     */
    public static final AccountSubscriptionFlattener INSTANCE = new AccountSubscriptionFlattener();

    @Override
    public final ObservableSource<? extends AccountSubscription> apply(List<? extends AccountSubscription> it) {
        // Emits items in list order and then completes. An empty list completes at once with no
        // items.
        return Observable.fromIterable(it);
    }
}
