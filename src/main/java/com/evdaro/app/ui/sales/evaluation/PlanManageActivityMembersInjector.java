package com.evdaro.app.ui.sales.evaluation;

/**
 * Writes the presenter straight into a field of an existing PlanManageActivity.
 */
public final class PlanManageActivityMembersInjector {
  /**
   * Injects the presenter into the activity's presenter field.
   */
  public static void injectPresenter(PlanManageActivity instance,
      PlanManagePresenter presenter) {
    instance.presenter = presenter;
  }
}
