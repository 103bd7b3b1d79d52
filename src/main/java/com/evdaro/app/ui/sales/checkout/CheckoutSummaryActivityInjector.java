/*
 * Assigns a CheckoutPresenter2 to an activity's presenter field, replacing any earlier value
 * without checks.
 */
package com.evdaro.app.ui.sales.checkout;

public final class CheckoutSummaryActivityInjector {
    public static void injectViewModel(CheckoutSummaryActivity instance,
                                       CheckoutPresenter2 presenter) {
        instance.presenter = presenter;
    }
}
