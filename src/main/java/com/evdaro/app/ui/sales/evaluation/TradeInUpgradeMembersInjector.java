/*
 * Stores the given presenter in the activity's presenter field, replacing whatever it held before.
 */
package com.evdaro.app.ui.sales.evaluation;


public final class TradeInUpgradeMembersInjector {

  public static void injectState(TradeInUpgradeDetailsActivity instance, UpgradeEvaluationPresenter3 presenter) {
    instance.presenter = presenter;
  }
}
