/*
 * Assigns the given DeviceAgreementPresenter straight to a DevicePurchaseOptionsActivity's
 * presenter field, replacing any earlier value.
 */
package com.evdaro.app.ui.sales.evaluation;

public final class DevicePurchaseOptionsActivityMembersInjector {
  public static void injectPresenter(DevicePurchaseOptionsActivity instance,
      DeviceAgreementPresenter presenter) {
    instance.presenter = presenter;
  }
}
