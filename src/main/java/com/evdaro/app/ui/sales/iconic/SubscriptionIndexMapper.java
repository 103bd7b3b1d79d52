/*
 * Serves as the fallback mapping in the presenter's subscription chain. It gives the primary
 * subscription the same pair shape as the indexed list entries.
 */
package com.evdaro.app.ui.sales.iconic;

import com.evdaro.core.account.entities.AccountSubscription;

import io.reactivex.functions.Function;

import kotlin.Pair;

// Pairs a subscription with index 0.
final class SubscriptionIndexMapper<T, R> implements Function<AccountSubscription, Pair<? extends AccountSubscription, ? extends Integer>> {
	@Override
	public final Pair<AccountSubscription, Integer> apply(AccountSubscription it) {
		return new Pair<>(it, 0);
	}

	/**
	 * Stateless, so one shared instance serves every call.
	 */
	public static final SubscriptionIndexMapper instance;
	static {
		instance = new SubscriptionIndexMapper();
	}
}
