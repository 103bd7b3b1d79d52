/*
 * Builds a ContinuedBillingPresenter from five interactors in one static call, so whatever
 * supplies the dependencies needs no knowledge of the presenter's constructor.
 */
package com.evdaro.app.ui.account.continuedbilling;

import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.account.usecases.GetContractInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;

public final class ContinuedBillingPresenter_Factory {
  /**
   * Arguments are forwarded in the constructor's order; the EnvironmentsInteractor named
   * coreSwitch goes second, between the device-details and config interactors.
   */
  public static ContinuedBillingPresenter newInstance(GetDeviceDetailsInteractor getDeviceDetailsInteractor,
      EnvironmentsInteractor coreSwitch, GetConfigInteractor getConfigInteractor,
      GetAccountSubscriptionsInteractor getSubscriptionsInteractor,
      GetContractInteractor getContractInteractor) {
    return new ContinuedBillingPresenter(getDeviceDetailsInteractor, coreSwitch, getConfigInteractor, getSubscriptionsInteractor, getContractInteractor);
  }
}
