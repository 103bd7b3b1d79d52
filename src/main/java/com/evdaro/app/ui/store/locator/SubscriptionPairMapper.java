package com.evdaro.app.ui.store.locator;

import com.evdaro.core.account.entities.AccountSubscription;

import io.reactivex.functions.Function;

import kotlin.Pair;

/**
 * Maps an AccountSubscription to a pair of the account id and the subscription's first component.
 * */
@SuppressWarnings({"unused", "UNUSED_EXPRESSION", "RedundantCast", "SameParameterValue", "EqualsOrHashCode"})
final class SubscriptionPairMapper<T, R> implements Function<AccountSubscription, Pair<? extends String, ? extends String>> {
    final String accountId;

    // Captures the account id from the outer lookup so it can be paired with the subscription that
    // follows.
    SubscriptionPairMapper(String accountId) {
        this.accountId = accountId;
    }

    @Override
    public final Pair<String, String> apply(AccountSubscription it) {
        // The pair is always the account id first, then the subscription's first component.
        return new Pair<>(accountId, it.component1());
    }
}
