/*
 * Pairs each loaded Account with a Triple of user, login flag and primary subscription held from
 * construction, so later authentication steps get both together.
 */
package com.evdaro.app.ui.home;

import com.evdaro.core.account.entities.Account;
import com.evdaro.core.account.entities.AccountSubscription;
import com.evdaro.core.authentication.entities.User;

import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;

final class AccountPairMapper<T, R> implements Function<Account, Pair<? extends Account, ? extends Triple<? extends User, ? extends Boolean, ? extends AccountSubscription>>> {
	/**
	 * The same Triple instance goes into every pair this mapper returns.
	 */
	final Triple triple;

	AccountPairMapper(Triple triple) {
		this.triple = triple;
	}

	@Override
	public final Pair<Account, Triple<User, Boolean, AccountSubscription>> apply(Account account) {
		return TuplesKt.to(account, this.triple);
	}
}
