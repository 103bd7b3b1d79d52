/*
 * Writes the given UpgradeCurrentDevicePresenter into an UpgradeCurrentDeviceActivity's presenter
 * field, replacing any earlier value.
 */
package com.evdaro.app.ui.sales.evaluation;

public final class UpgradeCurrentDeviceActivityInjector {
  public static void injectPresenter(UpgradeCurrentDeviceActivity instance,
      UpgradeCurrentDevicePresenter presenter) {
    instance.presenter = presenter;
  }
}
