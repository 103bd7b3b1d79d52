/*
 * Pairs a subscription and its device details with an empty contract item id, wrapped in a Single.
 * fetchSubscriptionPair uses it when it looks up the device by the subscription's own item id, and
 * createUpgradeDetails reads the empty id as the sign to use that item id.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.account.entities.AccountSubscription;
import com.evdaro.core.aem.entities.DeviceDetailsResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.Pair;

final class EmptyPairMapper<T, R> implements Function {
   public static final EmptyPairMapper INSTANCE = new EmptyPairMapper();

   public final SingleSource<? extends Pair<Pair<AccountSubscription, DeviceDetailsResponse>, String>> apply(Pair<AccountSubscription, DeviceDetailsResponse> it) {
      return Single.just(new Pair<>(it, ""));
   }

   @Override
   public Object apply(Object o) {
      return apply((Pair) o);
   }
}
