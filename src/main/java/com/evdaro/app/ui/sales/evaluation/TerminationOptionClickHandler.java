/*
 * One-argument click callback for the amount-based options that createOptionItems builds. It
 * ignores the argument it receives and applies the details captured at construction, so that
 * item's own termination details become the presenter's selected option along with the captured
 * properties, and then the view is refreshed. invoke casts its argument to
 * ContractTerminationDetails first, so a value of another type throws ClassCastException.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.account.entities.AccountUpgradeStatus;
import com.evdaro.core.aem.entities.CurrentDeviceOptionsComponentProperties;
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationDetails;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TerminationOptionClickHandler extends Lambda implements Function1 {
   final ContractTerminationDetails $details;
   final UpgradeCurrentDevicePresenter $presenter;
   final CurrentDeviceOptionsComponentProperties $properties;

   TerminationOptionClickHandler(ContractTerminationDetails details, UpgradeCurrentDevicePresenter presenter, CurrentDeviceOptionsComponentProperties properties, AccountUpgradeStatus status, List list) {
      super(1);
      this.$details = details;
      this.$presenter = presenter;
      this.$properties = properties;
   }

   public final void handleClick(ContractTerminationDetails it) {
      UpgradeCurrentDevicePresenter.access$applyTerminationDetails(this.$presenter, this.$details, this.$properties);
   }

   @Override
   public Object invoke(Object o) {
      this.handleClick((ContractTerminationDetails) o);
      return Unit.INSTANCE;
   }
}
