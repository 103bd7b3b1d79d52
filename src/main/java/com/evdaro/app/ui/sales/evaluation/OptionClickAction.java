/*
 * Click callback for the continue-payment item built in EligibilityZipper. When it runs, it takes
 * the details held in the shared detailsRef, not the argument passed to it, and makes them the
 * presenter's selected option together with the CMS properties. It then asks the view to refresh.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.aem.entities.CurrentDeviceOptionsComponentProperties;
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationDetails;
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class OptionClickAction extends Lambda implements Function1 {
   final Ref.ObjectRef $detailsRef;
   final CurrentDeviceOptionsComponentProperties $properties;
   final EligibilityZipper this$0;

   OptionClickAction(Ref.ObjectRef detailsRef, ContractTerminationInfo terminationInfo, Ref.ObjectRef priceRef, Ref.ObjectRef itemsRef, CurrentDeviceOptionsComponentProperties properties, EligibilityZipper zipper) {
      super(1);
      this.$detailsRef = detailsRef;
      this.$properties = properties;
      this.this$0 = zipper;
   }

   public final void handleClick(ContractTerminationDetails it) {
      // Reaches the presenter through the zipper's SubscriberPairMapper.
      UpgradeCurrentDevicePresenter.access$applyTerminationDetails(this.this$0.flatMapper.pairMapper.presenter, (ContractTerminationDetails) this.$detailsRef.element, this.$properties);
   }

   @Override
   public Object invoke(Object o) {
      // Casts the argument before handleClick ignores it, so a value of another type throws
      // ClassCastException. It returns Unit, as Function1 requires.
      this.handleClick((ContractTerminationDetails) o);
      return Unit.INSTANCE;
   }
}
