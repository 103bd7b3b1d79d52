/*
 * Builds a Triple from a fixed user and login flag plus each primary subscription it receives,
 * which carries the earlier user and isLoggedIn results into the subscription step.
 */
package com.evdaro.app.ui.home;

import com.evdaro.core.account.entities.AccountSubscription;
import com.evdaro.core.authentication.entities.User;

import io.reactivex.functions.Function;

import kotlin.Triple;

final class TripleMapper<T, R> implements Function<AccountSubscription, Triple<? extends User, ? extends Boolean, ? extends AccountSubscription>> {

	final User user;
	final Boolean isLoggedIn;

	TripleMapper(User user, Boolean isLoggedIn) {
		this.user = user;
		this.isLoggedIn = isLoggedIn;
	}

	@Override
	public final Triple<User, Boolean, AccountSubscription> apply(AccountSubscription accountSubscription) {
		return new Triple<>(this.user, this.isLoggedIn, accountSubscription);
	}
}
