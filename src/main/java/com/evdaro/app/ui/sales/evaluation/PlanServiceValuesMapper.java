/*
 * Turns the plan service values found for a plan option without add-ons into that option's single
 * plan card. It is the last step of the no-add-on branch in PlanOptionMapper and runs after
 * PlanServiceDetailsMapper.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.app.ui.sales.evaluation.devicemodels.PlanDetails2;
import com.evdaro.core.aem.entities.PlanServiceDetailsResponse;
import com.evdaro.core.sales.entities.PlanOptionSummary;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

final class PlanServiceValuesMapper<T, R> implements Function<PlanServiceDetailsResponse.PlanServiceDetail.Values, ObservableSource<? extends PlanDetails2>> {
	final PlanOptionMapper planOptionMapper;
	
	final PlanOptionSummary planOption;
	
	
	PlanServiceValuesMapper(final PlanOptionMapper planOptionMapper, final PlanOptionSummary planOption) {
		this.planOptionMapper = planOptionMapper;
		this.planOption = planOption;
	}
	
	
	@Override
	public final ObservableSource<? extends PlanDetails2> apply(PlanServiceDetailsResponse.PlanServiceDetail.Values service) {
		// Observable.just emits exactly one card, so this branch gives the same observable type as
		// the add-on branch, which emits one card per add-on.
		return Observable.just(PlanWallPresenter.buildPlanCardOf(planOptionMapper.presenter, planOption, service));
	}
	
}
