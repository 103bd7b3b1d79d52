/*
 * Stores the given IconicDeviceDetailsPresenter in the activity's presenter field, overwriting any
 * previous one.
 */
package com.evdaro.app.ui.sales.iconic;

public final class IconicProductDetailsActivityInjector {

  public static void injectPresenter(IconicProductDetailsActivity instance, IconicDeviceDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
