/*
 * Sets a SchedulePaymentActivity's presenter and form validator by writing the given objects
 * straight into its fields.
 */
package com.evdaro.app.ui.billing.editpayments;

import com.evdaro.app.validation.FormValidator;

public final class SchedulePaymentActivityInjector {
    /**
     * Nothing is checked, so whatever is passed, including null, is stored.
     */
    public static void injectPayment(SchedulePaymentActivity schedulePaymentActivity,
            EditPaymentsPresenter payment) {
        schedulePaymentActivity.editPresenter = payment;
    }

    public static void injectHelper(SchedulePaymentActivity schedulePaymentActivity,
            FormValidator helper) {
        schedulePaymentActivity.validator = helper;
    }
}
