/*
 * Injects an EarlyUpgradeConfirmationPresenter into the payment confirmation activity by writing
 * its presenter field.
 */
package com.evdaro.app.ui.sales.earlyupgrade;

public final class EarlyUpgradePaymentConfirmationActivityInjector {
    public static void injectPresenter(EarlyUpgradePaymentConfirmationActivity instance, EarlyUpgradeConfirmationPresenter presenter) {
        instance.presenter = presenter;
    }
}
