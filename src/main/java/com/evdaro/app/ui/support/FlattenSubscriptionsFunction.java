/*
 * Emits each subscription-and-index pair of a list in order, so the presenter can turn the indexed
 * subscription list into a stream. The untyped apply(Object) casts its argument to List and
 * delegates to the typed overload.
 */
package com.evdaro.app.ui.support;

import com.evdaro.core.account.entities.AccountSubscription;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.Pair;

final class FlattenSubscriptionsFunction<T, R> implements Function {

    public static final FlattenSubscriptionsFunction INSTANCE = new FlattenSubscriptionsFunction();

    public final ObservableSource<Pair<AccountSubscription, Integer>> apply(List<Pair<AccountSubscription, Integer>> it) {

        return Observable.fromIterable(it);

    }

    @Override
    public Object apply(Object o) {
        return apply((List) o);
    }

}
