package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.sales.usecases.OrderInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;

/**
 * Provider whose get() goes through the static create below.
 */
public final class CheckoutInteractorFactory implements javax.inject.Provider<AddressCheckoutPresenter> {
    @Override
    public AddressCheckoutPresenter get() {
        return create(null, null, null);
    }

    /**
     * Arguments follow the AddressCheckoutPresenter constructor order: upgrade component, order,
     * then sales interactor.
     */
    public static AddressCheckoutPresenter create(UpgradeComponentInteractor upgradeComponentInteractor,
                                                  OrderInteractor orderInteractor,
                                                  SalesInteractor salesInteractor) {
        return new AddressCheckoutPresenter(upgradeComponentInteractor, orderInteractor, salesInteractor);
    }
}
