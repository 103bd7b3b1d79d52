/*
 * Builds an EditPaymentInfoPresenter from four already resolved interactors through one static
 * method, with no providers involved.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor;
import com.evdaro.core.sales.usecases.OrderInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;

public final class EditPaymentInfoPresenterFactory {
  /**
   * Arguments go straight to the presenter constructor in the same order, so nothing is resolved,
   * cached or checked here.
   */
  public static EditPaymentInfoPresenter newInstance(UpgradeComponentInteractor upgradeComponentInteractor, OrderInteractor orderInteractor, SalesInteractor salesInteractor, PaymentMethodsInteractor paymentMethodsInteractor) {
    return new EditPaymentInfoPresenter(upgradeComponentInteractor, orderInteractor, salesInteractor, paymentMethodsInteractor);
  }
}
