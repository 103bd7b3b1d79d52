/*
 * Assigns the given presenter straight into the activity's presenter field, with no null check.
 */
package com.evdaro.app.ui.billing.editpayments;

public final class PaymentConfirmationActivityMembersInjector {
    public static void injectPresenter(PaymentConfirmationActivity paymentConfirmationActivity, PaymentConfirmationPresenter paymentConfirmationPresenter) {
        paymentConfirmationActivity.presenter = paymentConfirmationPresenter;
    }
}
