/*
 * Assigns a BillingAddressPresenter into the given activity's presenter field, overwriting any
 * earlier value.
 */
package com.evdaro.app.ui.account.profile;


public final class BillingAddressConfirmationActivityMembersInjector {
  public static void injectPresenter(ChangeBillingAddressConfirmationActivity instance,
      BillingAddressPresenter presenter) {
    instance.presenter = presenter;
  }
}
