/*
 * Keeps only the account subscription whose id equals the given subscriber id.
 * fetchSubscriptionPair then takes the first match, or fails when there is none.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.account.entities.AccountSubscription;

import io.reactivex.functions.Predicate;

import java.util.Objects;

final class SubscriptionIdFilter<T> implements Predicate<AccountSubscription> {
   final String $subscriberId;

   SubscriptionIdFilter(String subscriberId) {
      this.$subscriberId = subscriberId;
   }

   @Override
   public final boolean test(AccountSubscription it) {
      return Objects.equals(it.getId(), this.$subscriberId);
   }
}
