package com.evdaro.app.ui.sales.evaluation;

import c.a_2;

public final class NewDeviceDetailsMembersInjector implements a_2<NewDeviceDetailsActivity> {

  /**
   * Overwrites the activity's presenter field with the given value, including null.
   */
  public static void injectState(NewDeviceDetailsActivity instance, DeviceOverviewPresenter2 presenter) {
    instance.presenter = presenter;
  }
}
