/*
 * Returns true for a string longer than zero characters. hasPinSet applies it to the PIN, and a
 * null string throws here.
 */
package com.evdaro.app.ui.account.profile;

import io.reactivex.functions.Function;

final class NonEmptyChecker<T, R> implements Function<String,
		Boolean> {
	final public static NonEmptyChecker INSTANCE;

	@Override
	final public Boolean apply(String it) {
		return it.length() > 0;
	}

	static {
		NonEmptyChecker instance = new NonEmptyChecker();
		INSTANCE = instance;
	}
}
