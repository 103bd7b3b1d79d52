/*
 * Picks, from a plan service details response, the values that belong to the plan SOC/SKU given
 * when the mapper was built. It is the middle step of the no-add-on branch in PlanOptionMapper.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.aem.entities.PlanServiceDetailsResponse;

import io.reactivex.functions.Function;

final class PlanServiceDetailsMapper<T, R> implements Function<PlanServiceDetailsResponse, PlanServiceDetailsResponse.PlanServiceDetail.Values> {
	final PlanOptionMapper planOptionMapper;
	
	final String planSOCSKU;
	
	PlanServiceDetailsMapper(final PlanOptionMapper planOptionMapper, final String planSOCSKU) {
		this.planOptionMapper = planOptionMapper;
		this.planSOCSKU = planSOCSKU;
	}
	
	
	@Override
	public final PlanServiceDetailsResponse.PlanServiceDetail.Values apply(PlanServiceDetailsResponse service) {
		// The result is never null: if no detail or values match the SOC/SKU, an empty Values
		// object comes back instead.
		return PlanWallPresenter.findPlanServiceValuesOf(planOptionMapper.presenter, planSOCSKU, service);
	}
	
}
