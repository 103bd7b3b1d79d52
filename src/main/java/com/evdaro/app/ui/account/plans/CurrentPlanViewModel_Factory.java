/*
 * Builds a PlansServicesPresenter from seven collaborators: the account plan and services
 * interactors, a video-choice presenter, the AEM content and service-details interactors, a
 * sales-plan helper and an environments interactor.
 */
package com.evdaro.app.ui.account.plans;

import com.evdaro.app.core.activity.SalesPlanHelper;
import com.evdaro.app.ui.account.VideoChoicePresenter;
import com.evdaro.core.account.usecases.GetAccountPlanInteractor;
import com.evdaro.core.account.usecases.GetAccountServicesInteractor;
import com.evdaro.core.aem.usecases.AEMContentInteractor;
import com.evdaro.core.aem.usecases.GetServiceDetailsInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;

public final class CurrentPlanViewModel_Factory {
    /**
     * Passes every argument unchanged, in the same order, to the presenter's constructor; nothing
     * is checked or cached, so each call returns a new presenter.
     */
    public static PlansServicesPresenter create(GetAccountPlanInteractor accountPlanInteractor,
                               GetAccountServicesInteractor accountServicesInteractor, VideoChoicePresenter videoChoicePresenter, AEMContentInteractor aemContentInteractor, GetServiceDetailsInteractor serviceDetailsInteractor, SalesPlanHelper salesPlanHelper, EnvironmentsInteractor triggerInteractor) {
        return new PlansServicesPresenter(accountPlanInteractor,
            accountServicesInteractor, videoChoicePresenter, aemContentInteractor, serviceDetailsInteractor, salesPlanHelper, triggerInteractor);
    }
}
