/*
 * Creates a new BillingAddressPresenter2 on each call, passing the given interactor to its
 * constructor and setting nothing else.
 */
package com.evdaro.app.ui.account.profile;

import com.evdaro.core.billing.usecases.BillingAddressInteractor;


public final class BillingAddressPresenterFactory {
  public static BillingAddressPresenter2 newInstance(
      BillingAddressInteractor billingAddressInteractor) {
    return new BillingAddressPresenter2(billingAddressInteractor);
  }
}
