package com.evdaro.app.ui.sales.evaluation;

import c.a_2;

public final class TradeInUpgradeMembersInjector
    implements a_2<TradeInUpgradeDetailsActivity> {

  /**
   * Overwrites the activity's presenter field with the given value, including null.
   */
  public static void injectState(TradeInUpgradeDetailsActivity instance, UpgradeEvaluationPresenter3 presenter) {
    instance.presenter = presenter;
  }
}
