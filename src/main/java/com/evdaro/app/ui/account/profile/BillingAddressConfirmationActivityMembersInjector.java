package com.evdaro.app.ui.account.profile;

import c.MembersInjector;

public final class BillingAddressConfirmationActivityMembersInjector implements MembersInjector<ChangeBillingAddressConfirmationActivity> {
  public static void injectPresenter(ChangeBillingAddressConfirmationActivity instance,
      BillingAddressPresenter presenter) {
    // Writes the field directly, so presenter must stay visible within this package.
    instance.presenter = presenter;
  }
}
