/*
 * Creates a SubscriberAddressesPresenter by passing the given subscriptions interactor straight to
 * its constructor, with nothing else wired.
 */
package com.evdaro.app.ui.account.profile;

import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;

@SuppressWarnings("unchecked")
public final class SubscriberAddressesPresenter_Factory {
    public static SubscriberAddressesPresenter newInstance(GetAccountSubscriptionsInteractor interactor) {
        return new SubscriberAddressesPresenter(interactor);
    }
}
