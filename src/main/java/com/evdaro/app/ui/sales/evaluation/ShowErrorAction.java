/*
 * No-argument callback that passes a fixed message to the presenter's showError, which shows the
 * message through the view and records a current-device analytics page. createOptionItems wraps it
 * in a RunnableAction for items whose additional-details text is non-empty, and that text is the
 * message.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.account.entities.AccountUpgradeStatus;
import com.evdaro.core.aem.entities.CurrentDeviceOptionsComponentProperties;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowErrorAction extends Lambda implements Function0 {
   final String $message;
   final UpgradeCurrentDevicePresenter $presenter;

   ShowErrorAction(String message, UpgradeCurrentDevicePresenter presenter, CurrentDeviceOptionsComponentProperties properties, AccountUpgradeStatus status, List list) {
      super(0);
      this.$message = message;
      this.$presenter = presenter;
   }

   public final void showError() {
      UpgradeCurrentDevicePresenter.access$showError(this.$presenter, this.$message);
   }

   @Override
   public Object invoke() {
      this.showError();
      return Unit.INSTANCE;
   }
}
