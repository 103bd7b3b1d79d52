/*
 * Builds an EarlyUpgradePresenter from eight interactors and passes each one straight to its
 * constructor in the order received.
 */
package com.evdaro.app.ui.sales.earlyupgrade;

import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.account.usecases.GetAccountUpgradeEligibilityInteractor;
import com.evdaro.core.account.usecases.GetContractInteractor;
import com.evdaro.core.aem.usecases.AEMPageContentInteractor;
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.usecases.LookupEligibilityInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;

public final class BecomeUpgradeEligiblePresenterFactory {
    public static EarlyUpgradePresenter providePresenter(
            SalesInteractor interactor,
            GetContractInteractor becomeUpgradeEligibilityUseCase,
            GetAccountUpgradeEligibilityInteractor getAccountUpgradeEligibilityInteractor,
            AEMPageContentInteractor aemPageContentInteractor,
            GetDeviceDetailsInteractor getDeviceDetailsInteractor,
            GetAccountSubscriptionsInteractor getAccountSubscriptionsInteractor,
            EnvironmentsInteractor environmentsInteractor,
            LookupEligibilityInteractor lookupEligibilityInteractor

    ) {
        // A new presenter is created on every call, with no caching. The GetContractInteractor
        // arrives as becomeUpgradeEligibilityUseCase and fills the second constructor slot, so a
        // change to the presenter's constructor order must be matched here.
        return new EarlyUpgradePresenter(interactor, becomeUpgradeEligibilityUseCase, getAccountUpgradeEligibilityInteractor, aemPageContentInteractor, getDeviceDetailsInteractor, getAccountSubscriptionsInteractor, environmentsInteractor, lookupEligibilityInteractor);
    }
}
