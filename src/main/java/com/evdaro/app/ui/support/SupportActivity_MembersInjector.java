/*
 * Assigns a SupportActivityPresenter straight into a SupportActivity's presenter field.
 */
package com.evdaro.app.ui.support;

public final class SupportActivity_MembersInjector {

  public static void injectPresenter(SupportActivity instance,
      SupportActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
