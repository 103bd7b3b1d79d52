/*
 * Creates a new BillingAddressPresenter on each call, passing the billing address interactor and
 * the account subscriptions interactor to its constructor in that order.
 */
package com.evdaro.app.ui.account.profile;

import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.billing.usecases.BillingAddressInteractor;


public final class BillingProfilePresenterFactory {
  public static BillingAddressPresenter newInstance(BillingAddressInteractor billingAddressInteractor,
      GetAccountSubscriptionsInteractor accountSubscriptionsInteractor) {
    return new BillingAddressPresenter(billingAddressInteractor, accountSubscriptionsInteractor);
  }
}
