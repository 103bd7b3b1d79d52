/*
 * Assembles a PlanEvaluationPresenter2 by forwarding thirteen interactor and helper arguments to
 * its constructor. They cover device details, sales, account subscriptions, eligibility lookup,
 * environments, contract, payment options, content, current device options, the plan helper,
 * upgrade eligibility, trade-in options and upgrade components.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.account.usecases.GetAccountUpgradeEligibilityInteractor;
import com.evdaro.core.account.usecases.GetContractInteractor;
import com.evdaro.core.aem.usecases.AEMContentInteractor;
import com.evdaro.core.aem.usecases.CurrentDeviceOptionsInteractor;
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor;
import com.evdaro.core.aem.usecases.GetDevicePaymentOptionsInteractor;
import com.evdaro.core.aem.usecases.TradeInOptionsInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.usecases.LookupEligibilityInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;
import com.evdaro.app.core.activity.SalesPlanHelper;

/**
 * Stateless factory: every create call builds a fresh PlanEvaluationPresenter2 and nothing is
 * cached. Callers that need one shared instance must keep it themselves.
 */
public final class PlanEvaluationFactory {
  /**
   * Parameter order starts with device details and then sales, which differs from
   * DeviceEvaluationFactory. Callers using both factories must match each signature separately.
   */
  public static PlanEvaluationPresenter2 create(GetDeviceDetailsInteractor getDeviceDetailsInteractor,
      SalesInteractor salesInteractor,
      GetAccountSubscriptionsInteractor getAccountSubscriptionsInteractor,
      LookupEligibilityInteractor lookupEligibilityInteractor,
      EnvironmentsInteractor environmentsInteractor, GetContractInteractor getContractInteractor,
      GetDevicePaymentOptionsInteractor getDevicePaymentOptionsInteractor,
      AEMContentInteractor aemContentInteractor,
      CurrentDeviceOptionsInteractor currentDeviceOptionsInteractor, SalesPlanHelper salesPlanHelper,
      GetAccountUpgradeEligibilityInteractor getAccountUpgradeEligibilityInteractor,
      TradeInOptionsInteractor tradeInOptionsInteractor,
      UpgradeComponentInteractor upgradeComponentInteractor) {
    // Arguments are forwarded in the order they arrive. A null value or any exception from the
    // PlanEvaluationPresenter2 constructor passes straight through to the caller.
    return new PlanEvaluationPresenter2(getDeviceDetailsInteractor, salesInteractor, getAccountSubscriptionsInteractor, lookupEligibilityInteractor, environmentsInteractor, getContractInteractor, getDevicePaymentOptionsInteractor, aemContentInteractor, currentDeviceOptionsInteractor, salesPlanHelper, getAccountUpgradeEligibilityInteractor, tradeInOptionsInteractor, upgradeComponentInteractor);
  }
}
