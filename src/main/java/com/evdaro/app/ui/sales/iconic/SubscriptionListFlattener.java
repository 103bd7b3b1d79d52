/*
 * Turns the indexed subscription list into a stream, so the presenter can filter the pairs one at
 * a time. An empty list completes without items, which triggers the switchIfEmpty fallback to the
 * primary subscription.
 */
package com.evdaro.app.ui.sales.iconic;

import com.evdaro.core.account.entities.AccountSubscription;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.Pair;

// Emits each subscription pair of the list on its own.
final class SubscriptionListFlattener<T, R> implements Function<List<Pair<AccountSubscription, Integer>>, ObservableSource<? extends Pair<AccountSubscription, Integer>>> {

	@Override
	public final ObservableSource<? extends Pair<AccountSubscription, Integer>> apply(List<Pair<AccountSubscription, Integer>> list) {
		return Observable.fromIterable(list);
	}

	/**
	 * Stateless, so one shared instance serves every call.
	 */
	public static final SubscriptionListFlattener instance;
	static {
		instance = new SubscriptionListFlattener();
	}

}
