/*
 * Turns a list of (subscription, index) pairs into an Observable that emits each pair in order, so
 * createSubscriberSingle can map them one at a time.
 */
package com.evdaro.app.util;

import com.evdaro.core.account.entities.AccountSubscription;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import kotlin.Pair;

final class FlattenSubscriptionsMapper<T, R> implements Function {
	public static final FlattenSubscriptionsMapper INSTANCE = new FlattenSubscriptionsMapper();

	public final ObservableSource<? extends Pair<AccountSubscription, Integer>> apply(List<Pair<AccountSubscription, Integer>> list) {
		// An empty list gives an Observable that completes without emitting anything.
		return Observable.fromIterable(list);
	}

	@Override
	public Object apply(Object o) {
		return apply((List) o);
	}
}
