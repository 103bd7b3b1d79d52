package com.evdaro.app.ui.account.profile;

import com.evdaro.core.billing.usecases.BillingAddressInteractor;

import e.a.a_2;

public final class BillingAddressPresenterFactory implements a_2<BillingAddressPresenter2> {
  public static BillingAddressPresenter2 newInstance(
      BillingAddressInteractor billingAddressInteractor) {
    return new BillingAddressPresenter2(billingAddressInteractor);
  }
}
