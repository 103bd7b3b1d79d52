/*
 * Extracts the phone number from an account subscription, the last step when SalesPlanHelper
 * resolves the number of the subscriber being upgraded.
 */
package com.evdaro.app.core.activity;

import com.evdaro.core.account.entities.AccountSubscription;

import io.reactivex.functions.Function;

final class PhoneNumberMapper<T, R> implements Function<AccountSubscription, String> {

    public static final PhoneNumberMapper instance = new PhoneNumberMapper();

    @Override
    public final String apply(AccountSubscription it) {
        return it.getPhoneNumber();
    }

    PhoneNumberMapper() {
    }
}
