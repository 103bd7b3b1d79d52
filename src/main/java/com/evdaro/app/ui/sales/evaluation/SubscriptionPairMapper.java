/*
 * Adds the contract termination item id, read from the shared holder, to the pair of a placeholder
 * subscription and that item's device details. fetchSubscriptionPair uses it when the termination
 * info names an item. A null id throws NullPointerException inside flatMap, which RxJava delivers
 * as an error of the Single.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.account.entities.AccountSubscription;
import com.evdaro.core.aem.entities.DeviceDetailsResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.internal.Ref;

final class SubscriptionPairMapper<T, R> implements Function {
   final Ref.ObjectRef $contractItemIdRef;

   SubscriptionPairMapper(Ref.ObjectRef contractItemIdRef) {
      this.$contractItemIdRef = contractItemIdRef;
   }

   public final SingleSource<? extends Pair<Pair<AccountSubscription, DeviceDetailsResponse>, String>> apply(Pair<AccountSubscription, DeviceDetailsResponse> it) {
      String itemId = (String) this.$contractItemIdRef.element;
      Objects.requireNonNull(itemId);
      return Single.just(new Pair<>(it, itemId));
   }

   @Override
   public Object apply(Object o) {
      return apply((Pair) o);
   }
}
