package com.evdaro.app.ui.home;

import com.evdaro.core.aem.entities.ATSTPermission;

import d.a.f0.n;

import java.util.List;

import kotlin.q;

final class ExclusionFilter<T, R> implements n {
	public static final ExclusionFilter INSTANCE = new ExclusionFilter<>();

	// True when the account key is not in the generic campaign exclusion list
	public final Boolean apply(q<? extends List<ATSTPermission>, String> pair) {
		// Only the first permission entry's exclusion list is checked; the result becomes
		// shouldShowCampaign.
		return !kotlin.l0.k.j(kotlin.d0.q.G(pair.c().get(0).getAtstLists().getGenericcampaignexclusionatst()), pair.d());
	}

	@Override
	public Object apply(Object pair) {
		return apply((q) pair);
	}
}
