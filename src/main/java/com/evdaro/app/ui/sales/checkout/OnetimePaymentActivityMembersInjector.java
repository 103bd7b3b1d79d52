/*
 * Sets an OnetimePaymentActivity's fields from given instances: one method stores the presenter in
 * checkoutPresenter, the other stores the InputValidator in validator.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.app.validation.InputValidator;


public final class OnetimePaymentActivityMembersInjector {
    public static void injectPaymentPresenter(OnetimePaymentActivity instance, PaymentCheckoutPresenter paymentPresenter) {
        instance.checkoutPresenter = paymentPresenter;
    }

    public static void injectPaymentFlow(OnetimePaymentActivity instance,  InputValidator paymentFlow) {
        instance.validator = paymentFlow;
    }
}
