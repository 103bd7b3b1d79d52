/*
 * The last step of the add-on branch. It picks, from a service details response, the values for
 * one add-on's service SOC/SKU and builds that add-on's plan card. The plan option comes from the
 * AddOnServiceMapper that created this mapper.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.app.ui.sales.evaluation.devicemodels.PlanDetails2;
import com.evdaro.core.aem.entities.ServiceDetailsResponse;
import com.evdaro.core.sales.entities.PlanWithAddOns;

import io.reactivex.functions.Function;

final class ServiceDetailsMapper<T, R> implements Function<ServiceDetailsResponse, PlanDetails2> {
	final AddOnServiceMapper addOnServiceMapper;
	
	final PlanWithAddOns planWithAddOns;
	
	ServiceDetailsMapper(final AddOnServiceMapper addOnServiceMapper, final PlanWithAddOns planWithAddOns) {
		this.addOnServiceMapper = addOnServiceMapper;
		this.planWithAddOns = planWithAddOns;
	}
	
	
	@Override
	public final PlanDetails2 apply(ServiceDetailsResponse service) {
		// The values are looked up with the same SOC/SKU that AddOnServiceMapper requested. A
		// missing match gives empty Values, not null, so the card is still built.
		final ServiceDetailsResponse.ServiceDetail.Values serviceValues = PlanWallPresenter.findServiceValuesOf(addOnServiceMapper.planOptionMapper.presenter, planWithAddOns.getService().getServiceSOCSKU(), service);
		return PlanWallPresenter.buildPlanCardWithAddOnsOf(addOnServiceMapper.planOptionMapper.presenter, addOnServiceMapper.planOption, planWithAddOns, serviceValues);
	}
	
}
