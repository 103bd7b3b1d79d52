/*
 * Assigns the given OrderConfirmationPresenter to the activity's presenter field.
 */
package com.evdaro.app.ui.sales.checkout;


public final class OrderConfirmationActivityMembersInjector {
    public static void injectPresenter(OrderConfirmationActivity instance, OrderConfirmationPresenter presenter) {
        instance.presenter = presenter;
    }
}
