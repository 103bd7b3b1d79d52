/*
 * Wraps a built in-flight Wi-Fi row in an InFlightWifiItem, so the success path of that load
 * carries the row to loadPlansAndServices.
 */
package com.evdaro.app.ui.account.plans;

import com.evdaro.app.ui.account.card.IconActionListItem;

import io.reactivex.functions.Function;

final class ToInFlightWifiItem<T, R> implements Function<IconActionListItem, PlansServicesPresenter.InFlightWifi> {
    public static final ToInFlightWifiItem<?, ?> INSTANCE = new ToInFlightWifiItem<>();

    @Override
    public final PlansServicesPresenter.InFlightWifi apply(IconActionListItem it) {
        return new PlansServicesPresenter.InFlightWifi.InFlightWifiItem(it);
    }
}
