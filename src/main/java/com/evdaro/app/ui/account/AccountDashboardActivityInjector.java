/*
 * Gives an AccountDashboardActivity its AccountPresenter by setting the field directly.
 */
package com.evdaro.app.ui.account;


public final class AccountDashboardActivityInjector {
    public static void injectDependency(AccountDashboardActivity instance, AccountPresenter presenter) {
        instance.accountPresenter = presenter;
    }
}
