/*
 * One static setter that stores a SubscriberAddressesPresenter in a
 * ChangeSubscriberAddressActivity's presenter field.
 */
package com.evdaro.app.ui.account.profile;

public final class ChangeSubscriberAddressMembersInjector {
  public ChangeSubscriberAddressMembersInjector() {
  }

  public static void injectPresenter(ChangeSubscriberAddressActivity instance,
      SubscriberAddressesPresenter presenter) {
    instance.presenter = presenter;
  }
}
