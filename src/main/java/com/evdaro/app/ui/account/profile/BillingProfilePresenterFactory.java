package com.evdaro.app.ui.account.profile;

import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.billing.usecases.BillingAddressInteractor;

import e.a.a_2;

public final class BillingProfilePresenterFactory implements a_2<BillingAddressPresenter> {
  /**
   * Builds a BillingAddressPresenter, not BillingAddressPresenter2, from the billing and
   * subscriptions interactors. Nothing else is set on it here.
   */
  public static BillingAddressPresenter newInstance(BillingAddressInteractor billingAddressInteractor,
      GetAccountSubscriptionsInteractor accountSubscriptionsInteractor) {
    return new BillingAddressPresenter(billingAddressInteractor, accountSubscriptionsInteractor);
  }
}
