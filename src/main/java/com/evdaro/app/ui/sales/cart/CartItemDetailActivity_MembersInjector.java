/*
 * Sets the activity's presenter field to the given CartDetailsPresenter2, replacing any earlier
 * value.
 */
package com.evdaro.app.ui.sales.cart;

public final class CartItemDetailActivity_MembersInjector {
    public static void injectPresenter(CartItemDetailActivity instance, CartDetailsPresenter2 presenter) {
        instance.presenter = presenter;
    }
}
