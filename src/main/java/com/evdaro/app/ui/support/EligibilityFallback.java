/*
 * Error handler for the eligibility request: it logs the failure at debug level and returns an
 * Eligibility with all three flags false, so the page still loads.
 */
package com.evdaro.app.ui.support;

import com.evdaro.app.util.AppLogger;
import com.evdaro.core.support.entities.Eligibility;

import io.reactivex.functions.Function;

final class EligibilityFallback<T, R> implements Function<Throwable, Eligibility> {

    public static final EligibilityFallback INSTANCE = new EligibilityFallback();

    @Override
    public final Eligibility apply(Throwable it) {
        AppLogger.debug("dev", "SupportEligibility API failed: " + it);
        return new Eligibility(false, false, false);
    }
}
