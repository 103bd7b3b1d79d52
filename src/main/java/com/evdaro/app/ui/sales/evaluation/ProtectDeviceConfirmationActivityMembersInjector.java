/*
 * Stores a given ProtectionOptionPresenter in a ProtectDeviceConfirmationActivity's presenter
 * field, replacing any earlier value.
 */
package com.evdaro.app.ui.sales.evaluation;

public final class ProtectDeviceConfirmationActivityMembersInjector {
  public static void injectPresenter(ProtectDeviceConfirmationActivity instance,
      ProtectionOptionPresenter presenter) {
    instance.presenter = presenter;
  }
}
