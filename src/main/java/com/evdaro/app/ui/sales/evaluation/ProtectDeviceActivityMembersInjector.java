/*
 * Offers two static setters for a ProtectDeviceActivity. injectViewState stores a ClickThrottle in
 * its navigator field, and injectPresenter stores a ProtectDevicePresenter. They touch different
 * fields, so they may run in either order.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.app.util.ClickThrottle;

public final class ProtectDeviceActivityMembersInjector {
  public static void injectViewState(ProtectDeviceActivity instance,
      ClickThrottle navigator) {
    instance.navigator = navigator;
  }

  public static void injectPresenter(ProtectDeviceActivity instance,
      ProtectDevicePresenter presenter) {
    instance.presenter = presenter;
  }
}
