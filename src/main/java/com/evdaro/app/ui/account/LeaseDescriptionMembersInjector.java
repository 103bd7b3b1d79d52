package com.evdaro.app.ui.account;

import c.a_2;

public final class LeaseDescriptionMembersInjector implements a_2<LeaseDescriptionActivity> {
  /**
   * Assigns the field directly. It must run before the activity first uses presenter.
   */
  public static void injectPresenter(LeaseDescriptionActivity instance,
      LeaseDescriptionPresenter presenter) {
    instance.presenter = presenter;
  }
}
