/*
 * Builds an UpgradeCurrentDevicePresenter by handing nine interactor and helper arguments to its
 * constructor. The arguments cover sales, account subscriptions, device details, eligibility
 * lookup, contract, upgrade components, plan helper, environments and upgrade eligibility, in the
 * order received.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.account.usecases.GetAccountUpgradeEligibilityInteractor;
import com.evdaro.core.account.usecases.GetContractInteractor;
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.usecases.LookupEligibilityInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.app.core.activity.SalesPlanHelper;

/**
 * Stateless factory for UpgradeCurrentDevicePresenter. Each create call returns a new instance
 * built only from the nine dependencies given.
 */
public final class DeviceEvaluationFactory {
  /**
   * Nothing is validated here. A null argument reaches the presenter constructor unchanged, and
   * any exception that constructor throws propagates to the caller.
   */
  public static UpgradeCurrentDevicePresenter create(SalesInteractor salesInteractor,
      GetAccountSubscriptionsInteractor getAccountSubscriptionsInteractor,
      GetDeviceDetailsInteractor getDeviceDetailsInteractor,
      LookupEligibilityInteractor lookupEligibilityInteractor,
      GetContractInteractor getContractInteractor,
      UpgradeComponentInteractor upgradeComponentInteractor,
      SalesPlanHelper salesPlanHelper, EnvironmentsInteractor environmentsInteractor,
      GetAccountUpgradeEligibilityInteractor getAccountUpgradeEligibilityInteractor) {
    // Arguments are forwarded positionally. The list must stay aligned with the
    // UpgradeCurrentDevicePresenter constructor's parameter order whenever either signature
    // changes.
    return new UpgradeCurrentDevicePresenter(salesInteractor, getAccountSubscriptionsInteractor, getDeviceDetailsInteractor, lookupEligibilityInteractor, getContractInteractor, upgradeComponentInteractor, salesPlanHelper, environmentsInteractor, getAccountUpgradeEligibilityInteractor);
  }
}
