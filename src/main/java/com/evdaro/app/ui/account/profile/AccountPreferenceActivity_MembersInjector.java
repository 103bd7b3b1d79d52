/*
 * Assigns the given presenter directly to the activity's presenter field, with no null check.
 */
package com.evdaro.app.ui.account.profile;

public final class AccountPreferenceActivity_MembersInjector {

    public static void injectMembers(AccountPreferenceActivity instance, AccountProfilePresenter presenter) {
        instance.presenter = presenter;
    }
}
