/*
 * Wraps a subscription in a SelectedSubscriber at position 0; getPrimarySubscriber applies it to
 * the primary subscription.
 */
package com.evdaro.app.util;

import com.evdaro.core.account.entities.AccountSubscription;
import com.evdaro.core.account.entities.SelectedSubscriber;

import io.reactivex.functions.Function;

final class ToSelectedSubscriber<T, R> implements Function<AccountSubscription, SelectedSubscriber> {
	public static final ToSelectedSubscriber INSTANCE = new ToSelectedSubscriber();

	@Override
	public final SelectedSubscriber apply(AccountSubscription subscription) {
		return new SelectedSubscriber(subscription, 0);
	}
}
