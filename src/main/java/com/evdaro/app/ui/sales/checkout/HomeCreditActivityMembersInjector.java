/*
 * Assigns a FinancingOptionsPresenter to a HomeCreditActivity's presenter field.
 */
package com.evdaro.app.ui.sales.checkout;


public final class HomeCreditActivityMembersInjector {
  public static void injectPresenter(HomeCreditActivity instance,
      FinancingOptionsPresenter presenter) {
    instance.presenter = presenter;
  }
}
