/*
 * Creates a new EarlyUpgradeConfirmationPresenter on each call, without dependencies.
 */
package com.evdaro.app.ui.sales.earlyupgrade;

public final class ConfirmationPresenterFactory {
    public static EarlyUpgradeConfirmationPresenter newInstance() {
        return new EarlyUpgradeConfirmationPresenter();
    }
}
