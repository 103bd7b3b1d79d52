/*
 * Static helper that builds an AccessoryEvaluationPresenter from the three interactors it needs,
 * passing them straight to the constructor.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.aem.usecases.AEMContentInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.usecases.LookupAccessoriesInteractor;

public final class AccessoryEvaluationPresenterFactory {

	public static AccessoryEvaluationPresenter newInstance(LookupAccessoriesInteractor accessoriesInteractor,
														   EnvironmentsInteractor environmentsInteractor,
														   AEMContentInteractor aemContentInteractor)
	{
		return new AccessoryEvaluationPresenter(accessoriesInteractor, environmentsInteractor, aemContentInteractor);
	}

}
