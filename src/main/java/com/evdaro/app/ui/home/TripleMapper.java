package com.evdaro.app.ui.home;

import com.evdaro.core.account.entities.AccountSubscription;
import com.evdaro.core.authentication.entities.User;

import d.a.f0.n;

import kotlin.v;

/**
 * Carries the user and the login flag from the earlier step alongside the primary subscription, in
 * that order.
 */
final class TripleMapper<T, R> implements n<AccountSubscription, v<? extends User, ? extends Boolean, ? extends AccountSubscription>> {

	final User $user;
	final Boolean $isLoggedIn;

	TripleMapper(User user, Boolean bool) {
		this.$user = user;
		this.$isLoggedIn = bool;
	}

	@Override
	public final v<User, Boolean, AccountSubscription> apply(AccountSubscription accountSubscription) {
		return new v<>(this.$user, this.$isLoggedIn, accountSubscription);
	}
}
