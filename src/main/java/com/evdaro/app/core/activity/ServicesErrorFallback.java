/*
 * Replaces a failed service lookup with an empty list after logging the error at debug level, so
 * checkServicesAvailable emits false instead of failing. The error is only logged, never rethrown.
 */
package com.evdaro.app.core.activity;

import com.evdaro.app.util.AppLogger;
import com.evdaro.core.sales.entities.lookup.Service;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;

final class ServicesErrorFallback<T, R> implements Function<Throwable, List<? extends Service>> {

    public static final ServicesErrorFallback instance = new ServicesErrorFallback();

    @Override
    public final List<Service> apply(Throwable it) {
        AppLogger.logDebug("jnr", "Error in lookServices when checking for TEP. Error=" + it);
        return CollectionsKt.emptyList();
    }

    ServicesErrorFallback() {
    }
}
