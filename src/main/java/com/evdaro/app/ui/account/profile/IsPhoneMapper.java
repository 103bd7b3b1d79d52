/*
 * Maps an AccountSubscription to its isPhone flag. isDeviceTextCapable applies it, through the
 * shared INSTANCE, to subscriptions whose number matched.
 */
package com.evdaro.app.ui.account.profile;

import com.evdaro.core.account.entities.AccountSubscription;

import io.reactivex.functions.Function;

final class IsPhoneMapper<T, R> implements
		Function<AccountSubscription, Boolean> {
	final public static IsPhoneMapper INSTANCE;

	@Override
	final public Boolean apply(AccountSubscription it) {
		return it.isPhone();
	}

	static {
		IsPhoneMapper instance = new IsPhoneMapper();
		INSTANCE = instance;
	}
}
