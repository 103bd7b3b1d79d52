/*
 * Builds the plan card for one add-on entry of a plan option by fetching the service details for
 * that entry's service SOC/SKU and handing the response to ServiceDetailsMapper. PlanOptionMapper
 * creates one instance for each plan option that has add-ons.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.app.ui.sales.evaluation.devicemodels.PlanDetails2;
import com.evdaro.core.sales.entities.PlanOptionSummary;
import com.evdaro.core.sales.entities.PlanWithAddOns;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

final class AddOnServiceMapper<T, R> implements Function<PlanWithAddOns, SingleSource<? extends PlanDetails2>> {
	final PlanOptionMapper planOptionMapper;
	
	final PlanOptionSummary planOption;
	
	AddOnServiceMapper(final PlanOptionMapper planOptionMapper, final PlanOptionSummary planOption) {
		this.planOptionMapper = planOptionMapper;
		this.planOption = planOption;
	}
	
	
	@Override
	public final SingleSource<? extends PlanDetails2> apply(PlanWithAddOns planWithAddon) {
		// The presenter is reached through planOptionMapper, so the lookup and the card building
		// both use the presenter that started the load.
		return PlanWallPresenter.serviceDetailsInteractorOf(planOptionMapper.presenter).getServiceDetails(planWithAddon.getService().getServiceSOCSKU())
				.map(new ServiceDetailsMapper<>(this, planWithAddon));
	}
	
}
