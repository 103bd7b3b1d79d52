/*
 * Injects an EarlyUpgradePresenter by assigning it directly to the activity's presenter field.
 */
package com.evdaro.app.ui.sales.earlyupgrade;

public final class BecomeUpgradeEligibleActivityInjector {
    public static void injectPresenter(BecomeUpgradeEligibleActivity instance, EarlyUpgradePresenter presenter) {
        instance.presenter = presenter;
    }
}
