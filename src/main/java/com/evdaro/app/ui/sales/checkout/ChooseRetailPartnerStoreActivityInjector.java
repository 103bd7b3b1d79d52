/*
 * Assigns the given StorePickupPresenter to the activity's presenter field, replacing any earlier
 * value.
 */
package com.evdaro.app.ui.sales.checkout;


public final class ChooseRetailPartnerStoreActivityInjector {

    public static void injectPresenter(
            final ChooseRetailPartnerStoreActivity instance,
            final StorePickupPresenter presenter) {
        instance.presenter = presenter;
    }
}
