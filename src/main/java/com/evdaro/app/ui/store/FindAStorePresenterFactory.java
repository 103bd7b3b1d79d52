/*
 * Static factory that builds a FindAStorePresenter, passing its two interactors to the constructor
 * unchanged and in the same order.
 */
package com.evdaro.app.ui.store;

import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.sales.usecases.PickupInStoreInteractor;


public final class FindAStorePresenterFactory {
    public static FindAStorePresenter create(UpgradeComponentInteractor upgradeComponentInteractor, PickupInStoreInteractor pickupInStoreInteractor) {
        return new FindAStorePresenter(upgradeComponentInteractor, pickupInStoreInteractor);
    }
}
