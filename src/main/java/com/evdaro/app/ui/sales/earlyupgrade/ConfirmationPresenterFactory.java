package com.evdaro.app.ui.sales.earlyupgrade;

public final class ConfirmationPresenterFactory implements e.a.a_2 {
    /**
     * Takes no dependencies and returns a new presenter on every call.
     */
    public static EarlyUpgradeConfirmationPresenter newInstance() {
        return new EarlyUpgradeConfirmationPresenter();
    }
}
