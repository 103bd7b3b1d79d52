/*
 * Static factory that passes the three dependencies straight to the presenter constructor, with no
 * other setup.
 */
package com.evdaro.app.ui.billing.expresspay;

import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.core.billing.usecases.FinancialStatusInteractor;
import com.evdaro.core.payments.usecases.PaymentsInteractor;

public final class ExpressPayPresenterFactory2 {
   public static ExpressPayPresenter2 create(FinancialStatusInteractor financialStatusInteractor, PaymentsInteractor paymentsInteractor, ResourceHelper resourceHelper) {
      return new ExpressPayPresenter2(financialStatusInteractor, paymentsInteractor, resourceHelper);
   }
}
