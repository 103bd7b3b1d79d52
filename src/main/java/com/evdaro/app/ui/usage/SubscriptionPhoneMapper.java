/*
 * Value selector for the subscription map: returns each subscription's phone number as formatted
 * by PhoneNumbers.formatPhoneNumber.
 */
package com.evdaro.app.ui.usage;

import com.evdaro.app.util.PhoneNumbers;
import com.evdaro.core.account.entities.AccountSubscription;

import io.reactivex.functions.Function;

/**
 * A function accessor for the subscription's formatted phone number
 */
final class SubscriptionPhoneMapper<T, R> implements Function<AccountSubscription, String> {

    public static final SubscriptionPhoneMapper INSTANCE = new SubscriptionPhoneMapper();

    @Override
    public final String apply(AccountSubscription it) {
        // Formatting happens here, so the map handed to PreviousUsageInteractor holds formatted
        // numbers rather than raw ones.
        return PhoneNumbers.formatPhoneNumber(it.getPhoneNumber());
    }
}
