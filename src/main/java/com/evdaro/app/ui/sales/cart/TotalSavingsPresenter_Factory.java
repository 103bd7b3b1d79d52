/*
 * Produces a new SalesCartSavingsPresenter on each get call from four stored providers. get
 * resolves one value from each. newInstance then passes them to the presenter constructor as
 * resource helper, item-details loader, upgrade component interactor and content interactor.
 */
package com.evdaro.app.ui.sales.cart;

import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.core.aem.usecases.AEMContentInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;

public final class TotalSavingsPresenter_Factory implements javax.inject.Provider<SalesCartSavingsPresenter> {
    private final javax.inject.Provider<AEMContentInteractor> aemContentProvider;
    private final javax.inject.Provider<CartItemDetailsLoader> cartRouterProvider;
    private final javax.inject.Provider<ResourceHelper> navigatorProvider;
    private final javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentProvider;

    /**
     * Providers are stored unresolved, in the same order newInstance expects its values.
     */
    public TotalSavingsPresenter_Factory(javax.inject.Provider<ResourceHelper> navigatorProvider2, javax.inject.Provider<CartItemDetailsLoader> cartRouterProvider2, javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentProvider2, javax.inject.Provider<AEMContentInteractor> aemContentProvider2) {
        this.navigatorProvider = navigatorProvider2;
        this.cartRouterProvider = cartRouterProvider2;
        this.upgradeComponentProvider = upgradeComponentProvider2;
        this.aemContentProvider = aemContentProvider2;
    }

    public static SalesCartSavingsPresenter newInstance(ResourceHelper navigator, CartItemDetailsLoader cartRouter, UpgradeComponentInteractor upgradeComponent, AEMContentInteractor aem) {
        return new SalesCartSavingsPresenter(navigator, cartRouter, upgradeComponent, aem);
    }

    /**
     * Resolves the four providers left to right; an exception from any one propagates and no
     * presenter is created.
     */
    public SalesCartSavingsPresenter get() {
        return newInstance(this.navigatorProvider.get(), this.cartRouterProvider.get(), this.upgradeComponentProvider.get(), this.aemContentProvider.get());
    }
}
