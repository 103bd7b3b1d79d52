/*
 * Takes the (account id, subscriber id) pair zipped in loadCurrentDeviceOptions and fetches that
 * subscriber's contract termination info. It hands the info to TerminationInfoFlatMapper, which
 * produces the option list. It carries the presenter and the notEligible flag, which
 * EligibilityZipper sets and the final result handler reads.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.app.ui.base.list.ListItem;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Ref;

final class SubscriberPairMapper<T, R> implements Function {
   final UpgradeCurrentDevicePresenter presenter;
   final Ref.BooleanRef notEligible;

   SubscriberPairMapper(UpgradeCurrentDevicePresenter presenter, Ref.BooleanRef notEligible) {
      this.presenter = presenter;
      this.notEligible = notEligible;
   }

   public final SingleSource<? extends List<ListItem>> apply(Pair<String, String> subscriberIdPair) {
      // The first element of the pair is the account id and the second is the subscriber id, as
      // zipped from getAccountId and getCurrentSubscriber.
      return UpgradeCurrentDevicePresenter.access$fetchContractTerminationInfo(this.presenter, subscriberIdPair.getFirst(), subscriberIdPair.getSecond())
              .flatMap(new TerminationInfoFlatMapper<>(this, subscriberIdPair));
   }

   @Override
   public Object apply(Object o) {
      return apply((Pair) o);
   }
}
