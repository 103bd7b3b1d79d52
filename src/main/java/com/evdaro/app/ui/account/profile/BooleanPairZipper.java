/*
 * Packs two Boolean results into one kotlin Pair so that Single.zip delivers both values at once.
 */
package com.evdaro.app.ui.account.profile;

import io.reactivex.functions.BiFunction;
import kotlin.Pair;

public final class BooleanPairZipper<T1, T2, R> implements
		BiFunction<Boolean, Boolean, Pair<Boolean, Boolean>> {
	@Override
	public final Pair<Boolean, Boolean> apply(Boolean t, Boolean u) {
		return new Pair<>(t, u);
	}
}
