package com.evdaro.app.ui.sales.evaluation;

public final class DeviceWallActivityMembersInjector {
  /**
   * Injects the presenter into the activity's presenter field.
   */
  public static void injectPresenter(DeviceWallActivity instance,
      SalesDeviceWallPresenter presenter) {
    // Assigns the presenter exactly as given, and a null argument is stored unchanged.
    instance.presenter = presenter;
  }
}
