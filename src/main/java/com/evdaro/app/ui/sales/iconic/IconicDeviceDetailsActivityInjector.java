/*
 * Stores the given presenter in the activity's presenter field, overwriting any previous one.
 */
package com.evdaro.app.ui.sales.iconic;

public final class IconicDeviceDetailsActivityInjector {

  public static void injectPresenter(IconicDeviceDetailsActivity instance, IconicDevicePresenter presenter) {
    instance.presenter = presenter;
  }
}
