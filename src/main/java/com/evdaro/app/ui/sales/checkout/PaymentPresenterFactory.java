/*
 * Creates a PaymentCheckoutPresenter from four interactors, passing them unchanged and in the
 * received order to its constructor; each call returns a new presenter.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor;
import com.evdaro.core.sales.usecases.OrderInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;

import dagger.internal.Factory;

public final class PaymentPresenterFactory {

    public static PaymentCheckoutPresenter create(UpgradeComponentInteractor componentInteractor,OrderInteractor orderInteractor,SalesInteractor salesInteractor,PaymentMethodsInteractor paymentMethodsInteractor) {
        return new PaymentCheckoutPresenter(componentInteractor,orderInteractor,salesInteractor, paymentMethodsInteractor);
    }
}
