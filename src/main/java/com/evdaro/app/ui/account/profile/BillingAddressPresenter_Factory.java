/*
 * Creates a SubscriberAddressPresenter around the given BillingAddressInteractor, and each call
 * builds a new presenter.
 */
package com.evdaro.app.ui.account.profile;

import com.evdaro.core.billing.usecases.BillingAddressInteractor;

public final class BillingAddressPresenter_Factory {

    public static SubscriberAddressPresenter create(
        BillingAddressInteractor billingAddressInteractor) {
        return new SubscriberAddressPresenter(billingAddressInteractor);
    }
}
