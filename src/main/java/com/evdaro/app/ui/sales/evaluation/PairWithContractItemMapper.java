/*
 * Adds the open contract's item id to a subscription and device-details pair. The id is read from
 * the shared holder when apply runs. fetchSubscriptionPair uses this for the branch that matched
 * an open contract and has already required that id to be non-null before building the holder.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.account.entities.AccountSubscription;
import com.evdaro.core.aem.entities.DeviceDetailsResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.jvm.internal.Ref;

final class PairWithContractItemMapper<T, R> implements Function {
   final Ref.ObjectRef $contractItemIdRef;

   PairWithContractItemMapper(Ref.ObjectRef contractItemIdRef) {
      this.$contractItemIdRef = contractItemIdRef;
   }

   public final SingleSource<? extends Pair<Pair<AccountSubscription, DeviceDetailsResponse>, String>> apply(Pair<AccountSubscription, DeviceDetailsResponse> pair) {
      return Single.just(new Pair<>(pair, (String) this.$contractItemIdRef.element));
   }

   @Override
   public Object apply(Object o) {
      return apply((Pair) o);
   }
}
