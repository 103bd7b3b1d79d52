/*
 * Sets a SelectPaymentDateActivity's presenter field directly to the given EditPaymentsPresenter2
 * instance.
 */
package com.evdaro.app.ui.billing.editpayments;

public final class SelectPaymentDateActivityInjector {
    public static void injectSelection(SelectPaymentDateActivity selectPaymentDateActivity,
            EditPaymentsPresenter2 selection) {
        selectPaymentDateActivity.presenter = selection;
    }
}
