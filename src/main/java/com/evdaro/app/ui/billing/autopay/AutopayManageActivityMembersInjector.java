/*
 * Assigns the given presenter to an AutopayManageActivity's presenter field, replacing any earlier
 * value.
 */
package com.evdaro.app.ui.billing.autopay;

public final class AutopayManageActivityMembersInjector {
  public static void injectPresenter(AutopayManageActivity instance, AutopayPresenter presenter) {
    instance.presenter = presenter;
  }
}
