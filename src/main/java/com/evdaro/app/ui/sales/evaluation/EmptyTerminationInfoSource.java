/*
 * Used by fetchContractTerminationInfo through switchIfEmpty. Each observer that subscribes gets
 * one value built by makeDefault and then completion, so firstOrError still has an element when
 * the response listed no subscriptions.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.sales.entities.contracttermination.ContractSubscriptionTerminationInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

// Fallback source that emits a default termination info.
final class EmptyTerminationInfoSource implements ObservableSource<ContractSubscriptionTerminationInfo> {
   /**
    * Holds no state, so one shared instance serves every call.
    */
   public static final EmptyTerminationInfoSource INSTANCE = new EmptyTerminationInfoSource();

   @Override
   public final void subscribe(Observer<? super ContractSubscriptionTerminationInfo> observer) {
      Observable.just(ContractSubscriptionTerminationInfo.Companion.makeDefault()).subscribe(observer);
   }
}
