/*
 * Assigns the given presenter directly to the activity's presenter field, with no null check.
 */
package com.evdaro.app.ui.account.plans;

public final class ViewCurrentPlanActivity_MembersInjector {

    public static void injectMembers(
        ViewCurrentPlanActivity instance, PlansServicesPresenter presenter) {
        instance.presenter = presenter;
    }
}
