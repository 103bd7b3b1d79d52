/*
 * Static helper that builds a StorePickupPresenter from its three interactors, passing them
 * through unchanged in the same order, with no setup of its own.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.sales.usecases.OrderInteractor;
import com.evdaro.core.sales.usecases.PickupInStoreInteractor;

public final class StorePickupPresenterFactory {
    public static StorePickupPresenter newInstance(PickupInStoreInteractor pickupInStoreInteractor, UpgradeComponentInteractor upgradeComponentInteractor, OrderInteractor orderInteractor) {
        return new StorePickupPresenter(pickupInStoreInteractor, upgradeComponentInteractor, orderInteractor);
    }
}
