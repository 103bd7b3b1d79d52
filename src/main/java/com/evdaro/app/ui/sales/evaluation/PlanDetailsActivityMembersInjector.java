/*
 * Stores a given PackageLoader in a PlanDetailsActivity's presenter field, replacing any earlier
 * value.
 */
package com.evdaro.app.ui.sales.evaluation;

public final class PlanDetailsActivityMembersInjector {
  public static void injectPresenter(PlanDetailsActivity instance,
      PackageLoader presenter) {
    instance.presenter = presenter;
  }
}
