package com.evdaro.app.ui.account;

import c.MembersInjector;

public final class AccountDashboardActivityInjector implements MembersInjector<AccountDashboardActivity> {
    /**
     * Assigns the presenter straight into the activity's field.
     */
    public static void injectDependency(AccountDashboardActivity instance, AccountPresenter presenter) {
        instance.accountPresenter = presenter;
    }
}
