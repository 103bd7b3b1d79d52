/*
 * Writes the given UpgradeEvaluationPresenter2 into ShoppingIntentActivity's presenter field
 * without any check.
 */
package com.evdaro.app.ui.sales.evaluation;

public final class ShoppingIntentActivityMembersInjector {
  public static void injectPresenter(ShoppingIntentActivity instance,
      UpgradeEvaluationPresenter2 presenter) {
    instance.presenter = presenter;
  }
}
