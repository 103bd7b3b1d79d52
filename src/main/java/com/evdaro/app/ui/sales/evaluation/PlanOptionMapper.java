/*
 * Turns one plan option into its plan cards. A plan option with add-ons gives one card per add-on,
 * through AddOnServiceMapper and ServiceDetailsMapper. A plan option without add-ons gives a
 * single card, through PlanServiceDetailsMapper and PlanServiceValuesMapper. All steps call back
 * into the presenter held here.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.app.ui.sales.evaluation.devicemodels.PlanDetails2;
import com.evdaro.core.sales.entities.PlanOptionSummary;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

final class PlanOptionMapper<T, R> implements Function<PlanOptionSummary, ObservableSource<? extends PlanDetails2>> {
	final PlanWallPresenter presenter;
	
	PlanOptionMapper(final PlanWallPresenter presenter) { this.presenter = presenter; }
	
	
	@Override
	public final ObservableSource<? extends PlanDetails2> apply(PlanOptionSummary planOption) {
		Observable plans;
		if (PlanWallPresenter.hasAddOnsOf(presenter, planOption)) {
			// concatMapSingle fetches one add-on at a time and keeps the cards in the same order
			// as the add-on list.
			plans = Observable.fromIterable(planOption.getPlanWithAddOns()).concatMapSingle(new AddOnServiceMapper<>(this, planOption));
		} else {
			// Only the first line's plan SOC/SKU is looked up. get(0) throws if the plan details
			// have no lines.
			final String planSOCSKU = planOption.getPlanDetails().getLinesDetail().get(0).getPlanSOCSKU();
			plans = PlanWallPresenter.serviceDetailsInteractorOf(presenter)
					.getPlanServiceDetails(planSOCSKU)
					.map(new PlanServiceDetailsMapper<>(this, planSOCSKU))
					.flatMapObservable(new PlanServiceValuesMapper<>(this, planOption));
		}
		return plans;
	}
	
}
