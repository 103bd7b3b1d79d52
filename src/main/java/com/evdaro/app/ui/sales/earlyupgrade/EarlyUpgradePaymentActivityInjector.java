/*
 * Sets the payment activity's dependencies by direct field assignment: the presenter goes to
 * presenter, and the InputValidator passed to injectPaymentHelper goes to validator.
 */
package com.evdaro.app.ui.sales.earlyupgrade;

import com.evdaro.app.validation.InputValidator;

public final class EarlyUpgradePaymentActivityInjector {
    public static void injectPresenter(EarlyUpgradePaymentActivity instance, EarlyUpgradePaymentPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPaymentHelper(EarlyUpgradePaymentActivity instance, InputValidator helper) {
        instance.validator = helper;
    }
}
