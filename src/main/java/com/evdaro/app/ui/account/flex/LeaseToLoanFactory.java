/*
 * Static factory that builds a LeaseToLoanPresenter from its five dependencies by calling the
 * constructor directly, with no caching, so each call returns a new presenter.
 */
package com.evdaro.app.ui.account.flex;

import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.core.account.usecases.GetContractInteractor;
import com.evdaro.core.aem.usecases.AEMPageContentInteractor;
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;

public final class LeaseToLoanFactory {
   public static LeaseToLoanPresenter newInstance(GetContractInteractor getContractInteractor,
         AEMPageContentInteractor aemCareContentInteractor, ResourceHelper leaseToLoanPresentationHelper,
         GetDeviceDetailsInteractor getDeviceDetailsInteractor, EnvironmentsInteractor environmentsInteractor) {
      // The arguments keep the order in which they arrive; the ResourceHelper is third, between
      // the content interactor and the device details interactor.
      return new LeaseToLoanPresenter(getContractInteractor, aemCareContentInteractor,
            leaseToLoanPresentationHelper, getDeviceDetailsInteractor, environmentsInteractor);
   }
}
