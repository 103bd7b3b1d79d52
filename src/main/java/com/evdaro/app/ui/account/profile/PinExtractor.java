/*
 * Reads the PIN from an account profile's security block for hasPinSet. A null security block
 * throws instead of yielding a value.
 */
package com.evdaro.app.ui.account.profile;

import com.evdaro.core.account.entities.AccountProfile;

import io.reactivex.functions.Function;

final class PinExtractor<T, R> implements Function<AccountProfile, String> {
	final public static PinExtractor INSTANCE;

	@Override
	final public String apply(AccountProfile it) {
		return it.getSecurity().getPin();
	}

	static {
		PinExtractor instance = new PinExtractor();
		INSTANCE = instance;
	}
}
