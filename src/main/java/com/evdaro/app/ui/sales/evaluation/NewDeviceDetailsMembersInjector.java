/*
 * Assigns the given presenter directly to the activity's presenter field, replacing any earlier
 * value.
 */
package com.evdaro.app.ui.sales.evaluation;


public final class NewDeviceDetailsMembersInjector {

  public static void injectState(NewDeviceDetailsActivity instance, DeviceOverviewPresenter2 presenter) {
    instance.presenter = presenter;
  }
}
