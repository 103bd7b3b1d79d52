/*
 * Maps an Account to a key made of its type and subtype joined by a hyphen, which the campaign
 * exclusion check compares against.
 */
package com.evdaro.app.ui.home;

import com.evdaro.core.account.entities.Account;

import io.reactivex.functions.Function;

public final class AccountKeyMapper<T, R> implements Function<Account, String> {

	public static final AccountKeyMapper INSTANCE = new AccountKeyMapper<>();

	@Override
	public final String apply(Account it) {
		return it.getType() + '-' + it.getSubtype();
	}
}
