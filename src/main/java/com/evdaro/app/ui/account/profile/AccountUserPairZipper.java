/*
 * Joins an id string and a User into one kotlin Pair so that Single.zip in ChangePinPresenter can
 * deliver both values together.
 */
package com.evdaro.app.ui.account.profile;

import com.evdaro.core.authentication.entities.User;

import io.reactivex.functions.BiFunction;
import kotlin.Pair;

public final class AccountUserPairZipper<T1, T2, R> implements
		BiFunction<String, User, Pair<String, User>> {
	@Override
	public final Pair<String, User> apply(String t, User u) {
		return new Pair<>(t, u);
	}
}
