package com.evdaro.app.ui.sales.cart;

import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.core.aem.usecases.AEMContentInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;

/**
 * Returns a new SalesCartSavingsPresenter on each get(). The factory holds only providers.
 */
public final class TotalSavingsPresenter_Factory implements e.a.a_2<SalesCartSavingsPresenter> {
    private final e.a.a_2<AEMContentInteractor> aemContentProvider;
    private final e.a.a_2<CartItemDetailsLoader> cartRouterProvider;
    private final e.a.a_2<ResourceHelper> navigatorProvider;
    private final e.a.a_2<UpgradeComponentInteractor> upgradeComponentProvider;

    public TotalSavingsPresenter_Factory(e.a.a_2<ResourceHelper> navigatorProvider2, e.a.a_2<CartItemDetailsLoader> cartRouterProvider2, e.a.a_2<UpgradeComponentInteractor> upgradeComponentProvider2, e.a.a_2<AEMContentInteractor> aemContentProvider2) {
        this.navigatorProvider = navigatorProvider2;
        this.cartRouterProvider = cartRouterProvider2;
        this.upgradeComponentProvider = upgradeComponentProvider2;
        this.aemContentProvider = aemContentProvider2;
    }

    /**
     * Builds a presenter from ready values without going through providers. The four distinct
     * types keep the argument order checked at compile time.
     */
    public static SalesCartSavingsPresenter newInstance(ResourceHelper navigator, CartItemDetailsLoader cartRouter, UpgradeComponentInteractor upgradeComponent, AEMContentInteractor aem) {
        return new SalesCartSavingsPresenter(navigator, cartRouter, upgradeComponent, aem);
    }

    public SalesCartSavingsPresenter get() {
        return newInstance(this.navigatorProvider.get(), this.cartRouterProvider.get(), this.upgradeComponentProvider.get(), this.aemContentProvider.get());
    }
}
