/*
 * Starts three requests for one subscriber's termination info and zips their results through
 * EligibilityZipper into the option list. The device summary and the account upgrade status use
 * both the account id and the subscriber id; the eligibility lookup uses only the account id.
 * Single.zip waits for all three. If any one fails, the zipped Single fails and the error handler
 * in loadCurrentDeviceOptions runs.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.core.sales.entities.contracttermination.ContractSubscriptionTerminationInfo;
import com.evdaro.core.sales.usecases.LookupEligibilityInteractor;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.Pair;

final class TerminationInfoFlatMapper<T, R> implements Function<ContractSubscriptionTerminationInfo, SingleSource<? extends List<ListItem>>> {
   /**
    * The first element is the account id and the second is the subscriber id. EligibilityZipper
    * also reads the subscriber id to choose its eligibility entry.
    */
   final Pair subscriberIdPair;
   final SubscriberPairMapper pairMapper;

   TerminationInfoFlatMapper(SubscriberPairMapper pairMapper, Pair subscriberIdPair) {
      this.pairMapper = pairMapper;
      this.subscriberIdPair = subscriberIdPair;
   }

   @Override
   public final SingleSource<? extends List<ListItem>> apply(ContractSubscriptionTerminationInfo contractTerminationInfo) {
      Single details = UpgradeCurrentDevicePresenter.access$createUpgradeDetails(this.pairMapper.presenter, (String) this.subscriberIdPair.getFirst(), (String) this.subscriberIdPair.getSecond(), contractTerminationInfo);
      Single eligibility = UpgradeCurrentDevicePresenter.access$fetchUpgradeEligibility(this.pairMapper.presenter, (String) this.subscriberIdPair.getFirst(), (String) this.subscriberIdPair.getSecond());
      LookupEligibilityInteractor interactor = UpgradeCurrentDevicePresenter.access$getLookupEligibilityInteractor(this.pairMapper.presenter);
      // The order of the three sources must match the casts in EligibilityZipper.apply: device
      // summary, upgrade status, then eligibility response.
      Single zipped = Single.zip(details, eligibility, interactor.getUpgradeEligibility((String) this.subscriberIdPair.getFirst()),
              new EligibilityZipper<>(this, contractTerminationInfo));
      return zipped;
   }
}
