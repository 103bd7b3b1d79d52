/*
 * No-argument callback that createOptionItems attaches to CREATE_PPO_IB and RETAIN_PPO_IB items.
 * When it runs, it makes the captured details the presenter's selected option, with the captured
 * CMS properties, and asks the view to refresh. This selection is what onContinueClicked and
 * trackSelectedAction later read. Only the details, the presenter and the properties are kept from
 * the constructor arguments.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.account.entities.AccountUpgradeStatus;
import com.evdaro.core.aem.entities.CurrentDeviceOptionsComponentProperties;
import com.evdaro.core.sales.entities.contracttermination.ContractTerminationDetails;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TerminationOptionAction extends Lambda implements Function0 {
   final ContractTerminationDetails $details;
   final UpgradeCurrentDevicePresenter $presenter;
   final CurrentDeviceOptionsComponentProperties $properties;

   TerminationOptionAction(ContractTerminationDetails details, UpgradeCurrentDevicePresenter presenter, CurrentDeviceOptionsComponentProperties properties, AccountUpgradeStatus status, List list) {
      super(0);
      this.$details = details;
      this.$presenter = presenter;
      this.$properties = properties;
   }

   public final void applyTermination() {
      UpgradeCurrentDevicePresenter.access$applyTerminationDetails(this.$presenter, this.$details, this.$properties);
   }

   @Override
   public Object invoke() {
      this.applyTermination();
      return Unit.INSTANCE;
   }
}
