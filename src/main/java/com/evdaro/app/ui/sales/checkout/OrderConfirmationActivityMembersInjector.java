package com.evdaro.app.ui.sales.checkout;

import c.MembersInjector;

/**
 * Sets the presenter directly on the activity.
 */
public final class OrderConfirmationActivityMembersInjector implements MembersInjector<OrderConfirmationActivity> {
    /**
     * Overwrites any presenter already assigned.
     */
    public static void injectPresenter(OrderConfirmationActivity instance, OrderConfirmationPresenter presenter) {
        instance.presenter = presenter;
    }
}
