package com.evdaro.app.ui.sales.cart;

import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;

/**
 * Builds a new CartDetailsPresenter on every get() from the four providers' current values. The
 * factory caches nothing.
 */
public final class CartDetailsPresenter_Factory implements e.a.a_2<CartDetailsPresenter> {
    private final e.a.a_2<CartItemDetailsLoader> cartRouterProvider;
    private final e.a.a_2<ResourceHelper> navigatorProvider;
    private final e.a.a_2<SalesInteractor> orderProvider;
    private final e.a.a_2<UpgradeComponentInteractor> upgradeComponentProvider;

    public CartDetailsPresenter_Factory(e.a.a_2<ResourceHelper> navigatorProvider2, e.a.a_2<CartItemDetailsLoader> cartRouterProvider2, e.a.a_2<SalesInteractor> orderProvider2, e.a.a_2<UpgradeComponentInteractor> upgradeComponentProvider2) {
        this.navigatorProvider = navigatorProvider2;
        this.cartRouterProvider = cartRouterProvider2;
        this.orderProvider = orderProvider2;
        this.upgradeComponentProvider = upgradeComponentProvider2;
    }

    /**
     * All four argument types differ, so the compiler enforces the order here.
     */
    public static CartDetailsPresenter newInstance(ResourceHelper navigator, CartItemDetailsLoader cartRouter, SalesInteractor order, UpgradeComponentInteractor upgradeComponent) {
        return new CartDetailsPresenter(navigator, cartRouter, order, upgradeComponent);
    }

    public CartDetailsPresenter get() {
        return newInstance(this.navigatorProvider.get(), this.cartRouterProvider.get(), this.orderProvider.get(), this.upgradeComponentProvider.get());
    }
}
