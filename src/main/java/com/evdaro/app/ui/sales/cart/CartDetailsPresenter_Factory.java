/*
 * Creates a new CartDetailsPresenter on each get call from four injected providers. The
 * constructor only stores the providers. get resolves one value from each and passes them to
 * newInstance in the presenter constructor's order: resource helper, item-details loader, sales
 * interactor, upgrade component interactor.
 */
package com.evdaro.app.ui.sales.cart;

import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;

public final class CartDetailsPresenter_Factory implements javax.inject.Provider<CartDetailsPresenter> {
    private final javax.inject.Provider<CartItemDetailsLoader> cartRouterProvider;
    private final javax.inject.Provider<ResourceHelper> navigatorProvider;
    private final javax.inject.Provider<SalesInteractor> orderProvider;
    private final javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentProvider;

    /**
     * Parameter order differs from field declaration order; callers must pass the providers in
     * this order.
     */
    public CartDetailsPresenter_Factory(javax.inject.Provider<ResourceHelper> navigatorProvider2, javax.inject.Provider<CartItemDetailsLoader> cartRouterProvider2, javax.inject.Provider<SalesInteractor> orderProvider2, javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentProvider2) {
        this.navigatorProvider = navigatorProvider2;
        this.cartRouterProvider = cartRouterProvider2;
        this.orderProvider = orderProvider2;
        this.upgradeComponentProvider = upgradeComponentProvider2;
    }

    public static CartDetailsPresenter newInstance(ResourceHelper navigator, CartItemDetailsLoader cartRouter, SalesInteractor order, UpgradeComponentInteractor upgradeComponent) {
        return new CartDetailsPresenter(navigator, cartRouter, order, upgradeComponent);
    }

    /**
     * Resolves providers left to right; an exception from any one propagates and no presenter is
     * built.
     */
    public CartDetailsPresenter get() {
        return newInstance(this.navigatorProvider.get(), this.cartRouterProvider.get(), this.orderProvider.get(), this.upgradeComponentProvider.get());
    }
}
