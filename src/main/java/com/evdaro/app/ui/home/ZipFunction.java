/*
 * Pairs a permissions list with an account key for ExclusionFilter; inputs of any other type fail
 * the cast with ClassCastException.
 */
package com.evdaro.app.ui.home;

import java.util.List;

import kotlin.TuplesKt;

public final class ZipFunction<T1, T2, R> implements io.reactivex.functions.BiFunction {

	@Override
	public final Object apply(Object t, Object u) {
		List permissions = (List) t;
		String accountKey = (String) u;
		return TuplesKt.to(permissions, accountKey);
	}
}
