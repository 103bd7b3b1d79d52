package com.evdaro.app.ui.home;

import com.evdaro.core.account.entities.Account;
import com.evdaro.core.account.entities.AccountSubscription;
import com.evdaro.core.authentication.entities.User;

import d.a.f0.n;

import kotlin.q;
import kotlin.v;
import kotlin.w;

/**
 * Puts the account first and the earlier user, login and subscription triple second.
 */
final class AccountPairMapper<T, R> implements n<Account, q<? extends Account, ? extends v<? extends User, ? extends Boolean, ? extends AccountSubscription>>> {
	final v $triple;

	AccountPairMapper(v triple) {
		this.$triple = triple;
	}

	@Override
	public final q<Account, v<User, Boolean, AccountSubscription>> apply(Account account) {
		return w.a(account, this.$triple);
	}
}
