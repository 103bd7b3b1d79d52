/*
 * Assigns a ready PlanWallPresenter directly to a PlanWallActivity's presenter field, with no
 * checks.
 */
package com.evdaro.app.ui.sales.evaluation;


public final class PlanWallActivityInjector {
    public static void injectPresenter(PlanWallActivity instance, PlanWallPresenter presenter) {
        instance.presenter = presenter;
    }
}
