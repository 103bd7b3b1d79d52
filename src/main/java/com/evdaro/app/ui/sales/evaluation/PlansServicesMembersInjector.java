package com.evdaro.app.ui.sales.evaluation;

import c.a_2;

public final class PlansServicesMembersInjector implements a_2<PlansServicesActivity> {

  /**
   * Overwrites the activity's presenter field with the given value, including null.
   */
  public static void injectState(PlansServicesActivity instance, PlanSelectionPresenter presenter) {
    instance.presenter = presenter;
  }
}
