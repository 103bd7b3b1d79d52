/*
 * Stores a given EvaluationPresenter in a DeviceDetailsActivity's presenter field through the
 * static injectViewState setter.
 */
package com.evdaro.app.ui.sales.evaluation;

public final class DeviceDetailsActivityMembersInjector {
  public static void injectViewState(DeviceDetailsActivity instance, EvaluationPresenter presenter) {
    instance.presenter = presenter;
  }
}
