/*
 * Writes dependencies straight into an UpgradeShippingActivity: the DeliveryOptionsPresenter into
 * its presenter field and the InputValidator into its validator field, each call replacing the
 * previous value.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.app.validation.InputValidator;

public final class UpgradeShippingActivityInjector {

    public static void injectPresenter(
            final UpgradeShippingActivity instance,
            final DeliveryOptionsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectStoreLocator(
            final UpgradeShippingActivity instance,
            final InputValidator storeLocator) {
        instance.validator = storeLocator;
    }
}
