package com.evdaro.app.ui.sales.checkout;

import c.a_2;

public final class ChooseRetailPartnerStoreActivityInjector implements a_2<ChooseRetailPartnerStoreActivity> {

    /**
     * Plain field assignment with no null check. It replaces any presenter set earlier.
     */
    public static void injectPresenter(
            final ChooseRetailPartnerStoreActivity instance,
            final StorePickupPresenter presenter) {
        instance.presenter = presenter;
    }
}
