/*
 * Turns a list of subscriptions into an Observable that emits each element in list order. This
 * lets isDeviceTextCapable filter the subscriptions and take the first match one at a time. The
 * stateless INSTANCE is shared.
 */
package com.evdaro.app.ui.account.profile;

import com.evdaro.core.account.entities.AccountSubscription;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

final class SubscriptionListFlattener<T, R> implements
		Function<List<AccountSubscription>, ObservableSource<? extends AccountSubscription>> {
	final public static SubscriptionListFlattener INSTANCE;

	@Override
	public ObservableSource<? extends AccountSubscription> apply(List<AccountSubscription> it) {
		return Observable.fromIterable(it);
	}

	static {
		SubscriptionListFlattener instance = new SubscriptionListFlattener();
		INSTANCE = instance;
	}
}
