package com.evdaro.app.ui.home;

import java.util.List;

import kotlin.w;

/**
 * The order matters: ExclusionFilter reads the first value as the permission list and the second
 * as the account key.
 */
public final class ZipFunction<T1, T2, R> implements d.a.f0.c_2 {

	@Override
	public final Object a(Object t, Object u) {
		List permissions = (List) t;
		String accountKey = (String) u;
		return w.a(permissions, accountKey);
	}
}
