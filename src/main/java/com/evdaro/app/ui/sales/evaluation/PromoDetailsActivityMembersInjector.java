/*
 * Stores a given UpgradeEvaluationPresenter in a PromoDetailsActivity's presenter field, replacing
 * any earlier value.
 */
package com.evdaro.app.ui.sales.evaluation;

public final class PromoDetailsActivityMembersInjector {
  public static void injectPresenter(PromoDetailsActivity instance,
      UpgradeEvaluationPresenter presenter) {
    instance.presenter = presenter;
  }
}
