package com.evdaro.app.ui.usage;

import com.evdaro.app.util.PhoneNumbers;
import com.evdaro.core.account.entities.AccountSubscription;

import d.a.f0.n;

/**
 * A function accessor for the subscription's formatted phone number
 */
final class SubscriptionPhoneMapper<T, R> implements n<AccountSubscription, String> {

    public static final SubscriptionPhoneMapper INSTANCE = new SubscriptionPhoneMapper();

    @Override
    public final String apply(AccountSubscription it) {
        // Formats here, so the map values are already in display form before the presenter uses
        // them.
        return PhoneNumbers.formatPhoneNumber(it.getPhoneNumber());
    }
}
