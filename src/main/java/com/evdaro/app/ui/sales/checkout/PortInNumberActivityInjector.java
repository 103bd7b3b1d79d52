/*
 * Assigns the given presenter directly into a PortInNumberActivity's presenter field.
 */
package com.evdaro.app.ui.sales.checkout;

public final class PortInNumberActivityInjector {
    public static void injectPresenter(PortInNumberActivity portInNumberActivity, PortInNumberPresenter checkoutPresenter) {
        portInNumberActivity.presenter = checkoutPresenter;
    }
}
