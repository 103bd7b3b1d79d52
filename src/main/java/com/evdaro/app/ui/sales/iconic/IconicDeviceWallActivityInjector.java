/*
 * Stores the given wall presenter in the activity's presenter field, overwriting any previous one.
 */
package com.evdaro.app.ui.sales.iconic;

public final class IconicDeviceWallActivityInjector {

  public static void injectPresenter(IconicDeviceWallActivity instance, PriorityStatusWallPresenter presenter) {
    instance.presenter = presenter;
  }
}
