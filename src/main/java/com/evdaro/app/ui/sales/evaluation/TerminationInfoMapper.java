/*
 * Expands a termination-info response into an Observable of its per-subscription entries, in list
 * order. fetchContractTerminationInfo keeps only the first entry and puts in a default one when
 * the list is empty, so any later entries never reach the screen.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.sales.entities.contracttermination.ContractSubscriptionTerminationInfo;
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationInfoResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

final class TerminationInfoMapper implements Function<ContractTerminationInfoResponse, ObservableSource<? extends ContractSubscriptionTerminationInfo>> {
   public static final TerminationInfoMapper INSTANCE = new TerminationInfoMapper();

   @Override
   public final ObservableSource<? extends ContractSubscriptionTerminationInfo> apply(ContractTerminationInfoResponse contractTerminationInfo) {
      return Observable.fromIterable(contractTerminationInfo.getContractSubscriptionTerminationList());
   }
}
