/*
 * Builds a FinancingOptionsPresenter by passing the four given dependencies straight to its
 * constructor in the same order; it keeps no state, so each call returns a separate presenter.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.sales.usecases.OrderInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;

import dagger.internal.Factory;

public final class FinancingOptionsPresenterFactory {

    public static FinancingOptionsPresenter create(ResourceHelper resourceHelper, SalesInteractor salesInteractor, OrderInteractor orderInteractor,
                                                   UpgradeComponentInteractor upgradeComponent ) {

        return new FinancingOptionsPresenter(resourceHelper, salesInteractor, orderInteractor, upgradeComponent);

    }
}
