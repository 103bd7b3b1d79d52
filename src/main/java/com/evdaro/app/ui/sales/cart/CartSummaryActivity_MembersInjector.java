package com.evdaro.app.ui.sales.cart;

/**
 * Sets the activity's presenter field to the given CartPresenter, replacing any earlier value.
 */
public final class CartSummaryActivity_MembersInjector {
    public static void injectPresenter(CartSummaryActivity instance, CartPresenter presenter) {
        instance.presenter = presenter;
    }
}
