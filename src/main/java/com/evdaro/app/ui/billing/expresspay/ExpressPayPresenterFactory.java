/*
 * Static factory that returns a new ExpressPayPresenter on each call, forwarding the payment
 * methods interactor, resource helper and config interactor to its constructor in that order.
 */
package com.evdaro.app.ui.billing.expresspay;

import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor;

public final class ExpressPayPresenterFactory {
  public static ExpressPayPresenter create(PaymentMethodsInteractor paramPaymentMethodsInteractor, ResourceHelper paramResourceHelper, GetConfigInteractor paramGetConfigInteractor)
  {
    return new ExpressPayPresenter(paramPaymentMethodsInteractor, paramResourceHelper, paramGetConfigInteractor);
  }
}
