/*
 * Stores a given ReviewPlanPresenter in a ChangePlanDetailsActivity's presenter field, replacing
 * any earlier value without checking for null.
 */
package com.evdaro.app.ui.sales.evaluation;

public final class ChangePlanDetailsActivityMembersInjector {
  public static void injectPresenter(ChangePlanDetailsActivity instance,
      ReviewPlanPresenter presenter) {
    instance.presenter = presenter;
  }
}
