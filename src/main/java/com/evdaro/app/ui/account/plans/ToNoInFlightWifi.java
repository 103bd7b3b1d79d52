/*
 * Error handler for the in-flight Wi-Fi load: whatever the throwable, it returns the shared
 * NoInFlightWifi instance, so the section is dropped.
 */
package com.evdaro.app.ui.account.plans;

import io.reactivex.functions.Function;

final class ToNoInFlightWifi<T, R> implements Function<Throwable, PlansServicesPresenter.InFlightWifi> {
    public static final ToNoInFlightWifi<?, ?> INSTANCE = new ToNoInFlightWifi<>();

    @Override
    public final PlansServicesPresenter.InFlightWifi apply(Throwable it) {
        return PlansServicesPresenter.InFlightWifi.NoInFlightWifi.INSTANCE;
    }
}
