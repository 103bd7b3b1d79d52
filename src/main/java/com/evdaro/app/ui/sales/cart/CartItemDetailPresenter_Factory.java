/*
 * Supplies CartDetailsPresenter2 instances, building a new one on every get call from six injected
 * providers. The constructor only stores the providers. get resolves one value from each and
 * passes them to newInstance. That method calls the presenter constructor with resource helper,
 * item-details loader, environments interactor, upgrade component interactor, service-details
 * interactor and content interactor, in that order.
 */
package com.evdaro.app.ui.sales.cart;

import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.core.aem.usecases.AEMContentInteractor;
import com.evdaro.core.aem.usecases.GetServiceDetailsInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;

public final class CartItemDetailPresenter_Factory implements javax.inject.Provider<CartDetailsPresenter2> {
    private final javax.inject.Provider<AEMContentInteractor> aemContentProvider;
    private final javax.inject.Provider<CartItemDetailsLoader> cartRouterProvider;
    private final javax.inject.Provider<EnvironmentsInteractor> environmentsProvider;
    private final javax.inject.Provider<GetServiceDetailsInteractor> getServiceDetailsProvider;
    private final javax.inject.Provider<ResourceHelper> navigatorProvider;
    private final javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentProvider;

    /**
     * Takes providers in the same order newInstance takes values, which differs from the field
     * declaration order.
     */
    public CartItemDetailPresenter_Factory(javax.inject.Provider<ResourceHelper> navigatorProvider2, javax.inject.Provider<CartItemDetailsLoader> cartRouterProvider2, javax.inject.Provider<EnvironmentsInteractor> environmentsProvider2, javax.inject.Provider<UpgradeComponentInteractor> upgradeComponentProvider2, javax.inject.Provider<GetServiceDetailsInteractor> getServiceDetailsProvider2, javax.inject.Provider<AEMContentInteractor> aemContentProvider2) {
        this.navigatorProvider = navigatorProvider2;
        this.cartRouterProvider = cartRouterProvider2;
        this.environmentsProvider = environmentsProvider2;
        this.upgradeComponentProvider = upgradeComponentProvider2;
        this.getServiceDetailsProvider = getServiceDetailsProvider2;
        this.aemContentProvider = aemContentProvider2;
    }

    /**
     * Builds a presenter straight from already resolved values, with no provider involved and no
     * further injection.
     */
    public static CartDetailsPresenter2 newInstance(ResourceHelper navigator, CartItemDetailsLoader cartRouter, EnvironmentsInteractor environmentsInteractor, UpgradeComponentInteractor upgradeComponent, GetServiceDetailsInteractor getServiceDetailsInteractor, AEMContentInteractor aem) {
        return new CartDetailsPresenter2(navigator, cartRouter, environmentsInteractor, upgradeComponent, getServiceDetailsInteractor, aem);
    }

    /**
     * Each call resolves all six providers left to right and returns a new presenter; an exception
     * from any provider propagates before the presenter is created.
     */
    public CartDetailsPresenter2 get() {
        return newInstance(this.navigatorProvider.get(), this.cartRouterProvider.get(), this.environmentsProvider.get(), this.upgradeComponentProvider.get(), this.getServiceDetailsProvider.get(), this.aemContentProvider.get());
    }
}
