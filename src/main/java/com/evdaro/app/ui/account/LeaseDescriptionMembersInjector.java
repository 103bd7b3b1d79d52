/*
 * Assigns the activity's presenter field directly, without any null check.
 */
package com.evdaro.app.ui.account;


public final class LeaseDescriptionMembersInjector {
  public static void injectPresenter(LeaseDescriptionActivity instance,
      LeaseDescriptionPresenter presenter) {
    instance.presenter = presenter;
  }
}
