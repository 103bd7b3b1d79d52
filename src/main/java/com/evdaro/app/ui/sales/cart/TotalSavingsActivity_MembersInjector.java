package com.evdaro.app.ui.sales.cart;

/**
 * Sets the activity's presenter field to the given SalesCartSavingsPresenter, replacing any
 * earlier value.
 */
public final class TotalSavingsActivity_MembersInjector {
    public static void injectPresenter(TotalSavingsActivity instance, SalesCartSavingsPresenter presenter) {
        instance.presenter = presenter;
    }
}
