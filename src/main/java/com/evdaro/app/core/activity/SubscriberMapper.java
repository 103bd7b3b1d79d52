/*
 * Reads the current subscriber id from the saved sales information, the first step in looking up
 * the phone number of the subscriber being upgraded.
 */
package com.evdaro.app.core.activity;

import com.evdaro.core.sales.entities.SalesInformation;

import io.reactivex.functions.Function;

final class SubscriberMapper<T, R> implements Function<SalesInformation, String> {

    public static final SubscriberMapper instance = new SubscriberMapper();

    @Override
    public final String apply(SalesInformation it) {
        return it.getCurrentSubscriber();
    }

    SubscriberMapper() {
    }
}
