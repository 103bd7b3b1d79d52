/*
 * Static factory that builds a FlexAccountScreen from eight arguments and passes them unchanged to
 * its constructor in the order received. This is the same type that
 * PurchaseOptionsActivityMembersInjector writes into PurchaseOptionsActivity's presenter field.
 */
package com.evdaro.app.ui.account.flex;

import com.evdaro.app.util.PaymentMethodsList;
import com.evdaro.core.account.usecases.GetAccountUpgradeEligibilityInteractor;
import com.evdaro.core.account.usecases.GetContractInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor;
import com.evdaro.core.payments.usecases.PaymentsInteractor;

public final class PurchaseSessionFactory {
   /**
    * Does no resolution or checking; each call creates a new FlexAccountScreen, and a caller must
    * supply the arguments in this exact order.
    */
   public static FlexAccountScreen newPurchaseSession(
      GetContractInteractor contractInteractor,
      GetDeviceDetailsInteractor deviceDetailsInteractor,
      EnvironmentsInteractor environmentsInteractor,
      GetConfigInteractor configInteractor,
      PaymentMethodsInteractor paymentMethodsInteractor,
      PaymentsInteractor paymentsInteractor,
      PaymentMethodsList paymentsController,
      GetAccountUpgradeEligibilityInteractor upgradeEligibilityInteractor
   ) {
      return new FlexAccountScreen(
         contractInteractor,
         deviceDetailsInteractor,
         environmentsInteractor,
         configInteractor,
         paymentMethodsInteractor,
         paymentsInteractor,
         paymentsController,
         upgradeEligibilityInteractor
      );
   }
}
