/*
 * Writes the given presenter into the activity's presenter field as it is, overwriting any
 * previous one.
 */
package com.evdaro.app.ui.sales.evaluation;


public final class PlansServicesMembersInjector {

  public static void injectState(PlansServicesActivity instance, PlanSelectionPresenter presenter) {
    instance.presenter = presenter;
  }
}
