package com.evdaro.app.ui.home;

import com.evdaro.core.aem.entities.ATSTPermission;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.Pair;

final class ExclusionFilter<T, R> implements Function {
	public static final ExclusionFilter INSTANCE = new ExclusionFilter<>();

	// True when the account key is not in the generic campaign exclusion list
	public final Boolean apply(Pair<? extends List<ATSTPermission>, String> pair) {
		// Only the first permission entry's exclusion list is checked; the result becomes
		// shouldShowCampaign.
		return !pair.getFirst().get(0).getAtstLists().getGenericcampaignexclusionatst().contains(pair.getSecond());
	}

	@Override
	public Object apply(Object pair) {
		return apply((Pair) pair);
	}
}
