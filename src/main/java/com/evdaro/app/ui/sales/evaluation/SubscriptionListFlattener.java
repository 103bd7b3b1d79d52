/*
 * Turns the account's subscription list into an Observable that emits each subscription in list
 * order, so fetchSubscriptionPair can filter them by id. It holds no state, so one shared instance
 * is used.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.account.entities.AccountSubscription;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

final class SubscriptionListFlattener implements Function {
   public static final SubscriptionListFlattener INSTANCE = new SubscriptionListFlattener();

   public final ObservableSource<? extends AccountSubscription> apply(List<AccountSubscription> it) {
      return Observable.fromIterable(it);
   }

   @Override
   public Object apply(Object o) {
      return apply((List) o);
   }
}
