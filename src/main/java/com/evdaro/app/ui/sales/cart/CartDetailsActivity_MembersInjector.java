/*
 * Sets the activity's presenter field to the given CartDetailsPresenter, replacing any earlier
 * value.
 */
package com.evdaro.app.ui.sales.cart;

public final class CartDetailsActivity_MembersInjector {
    public static void injectPresenter(CartDetailsActivity instance, CartDetailsPresenter presenter) {
        instance.presenter = presenter;
    }
}
