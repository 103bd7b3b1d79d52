/*
 * Expands a plan option summaries response into a stream of its single plan options, in list
 * order, so that PlanOptionMapper can map each one into cards.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.sales.entities.PlanOptionSummaries;
import com.evdaro.core.sales.entities.PlanOptionSummary;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

final class PlanSummaryFlattener<T, R> implements Function<PlanOptionSummaries, ObservableSource<? extends PlanOptionSummary>> {

	/**
	 * The mapper holds no state, so one shared instance serves every load.
	 */
	public static final PlanSummaryFlattener<Object, Object> INSTANCE = new PlanSummaryFlattener<>();

	@Override
	public final ObservableSource<? extends PlanOptionSummary> apply(PlanOptionSummaries it) {
		return Observable.fromIterable(it.getPlanOptionSummaries());
	}

}
