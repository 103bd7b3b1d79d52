/*
 * Stores a given PlanChangesReviewPresenter in a PlanChangesReviewActivity's presenter field,
 * replacing any earlier value.
 */
package com.evdaro.app.ui.sales.evaluation;

public final class PlanChangesReviewActivityMembersInjector {
  public static void injectPresenter(PlanChangesReviewActivity instance, PlanChangesReviewPresenter presenter) {
    instance.presenter = presenter;
  }
}
