/*
 * Static creation point for PreviousPlanDataUsagePresenter. It passes its four arguments straight
 * to the constructor in the same order and returns a new presenter on every call, with no checks
 * of its own.
 */
package com.evdaro.app.ui.usage;

import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.usage.usecases.PreviousUsageInteractor;
import com.evdaro.core.usage.usecases.UsageInteractor;

import com.evdaro.app.resources.ResourceHelper;

/**
 * An object factory
 */
public final class PreviousPlanDataUsagePresenterFactory {

    public static PreviousPlanDataUsagePresenter create(GetAccountSubscriptionsInteractor accountSubscriptionsInteractor, UsageInteractor usageInteractor, PreviousUsageInteractor previousUsageInteractor, ResourceHelper stringManager) {
        return new PreviousPlanDataUsagePresenter(accountSubscriptionsInteractor, usageInteractor, previousUsageInteractor, stringManager);
    }
}
