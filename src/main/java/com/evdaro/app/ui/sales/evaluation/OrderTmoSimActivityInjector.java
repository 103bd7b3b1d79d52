/*
 * Sets the presenter field of an OrderTmoSimActivity to the given AccessoryEvaluationPresenter.
 */
package com.evdaro.app.ui.sales.evaluation;

public final class OrderTmoSimActivityInjector {
  public static void injectPresenter(OrderTmoSimActivity instance,
      AccessoryEvaluationPresenter presenter) {
    instance.presenter = presenter;
  }
}
