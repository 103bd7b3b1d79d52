/*
 * Builds an AddressCheckoutPresenter from an upgrade-component interactor, an order interactor and
 * a sales interactor. get() asks each of its three providers for a value and passes them to
 * create(), which calls the constructor. Each get() call returns a new presenter.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.sales.usecases.OrderInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;

public final class CheckoutInteractorFactory implements javax.inject.Provider<AddressCheckoutPresenter> {
    private final javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentProvider;
    private final javax.inject.Provider<OrderInteractor> orderProvider;
    private final javax.inject.Provider<SalesInteractor> salesProvider;

    public CheckoutInteractorFactory(javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentProvider, javax.inject.Provider<OrderInteractor> orderProvider, javax.inject.Provider<SalesInteractor> salesProvider) {
        this.upgradeComponentProvider = upgradeComponentProvider;
        this.orderProvider = orderProvider;
        this.salesProvider = salesProvider;
    }

    @Override
    public AddressCheckoutPresenter get() {
        // Provider values are fetched left to right in constructor argument order. The three types
        // differ, so a reordering would not compile.
        return create(this.upgradeComponentProvider.get(), this.orderProvider.get(), this.salesProvider.get());
    }

    /**
     * Usable without providers when the three interactors are already at hand, and it performs no
     * null checks.
     */
    public static AddressCheckoutPresenter create(UpgradeComponentInteractor upgradeComponentInteractor,
                                                  OrderInteractor orderInteractor,
                                                  SalesInteractor salesInteractor) {
        return new AddressCheckoutPresenter(upgradeComponentInteractor, orderInteractor, salesInteractor);
    }
}
