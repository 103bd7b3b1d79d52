package com.evdaro.app.ui.account.profile;

import com.evdaro.core.billing.usecases.BillingAddressInteractor;

import javax.inject.Provider;

public final class BillingAddressPresenterFactory implements Provider<BillingAddressPresenter2> {
  public static BillingAddressPresenter2 newInstance(
      BillingAddressInteractor billingAddressInteractor) {
    return new BillingAddressPresenter2(billingAddressInteractor);
  }
}
