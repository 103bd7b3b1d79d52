/*
 * Sets the presenter field of a DeviceImagesActivity directly to the given EmptyPresenter.
 */
package com.evdaro.app.ui.sales.evaluation;

public final class DeviceImagesActivityMembersInjector {
  public static void injectPresenter(DeviceImagesActivity instance, EmptyPresenter presenter) {
    instance.presenter = presenter;
  }
}
