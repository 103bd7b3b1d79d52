/*
 * Creates an OrderConfirmationPresenter from eight dependencies, including the Qualtrics instance,
 * and passes them to the constructor in the order they are received. It holds no state, so each
 * call yields a separate presenter.
 */
package com.evdaro.app.ui.sales.checkout;

import com.qualtrics.digital.Qualtrics;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.sales.cart.CartItemDetailsLoader;
import com.evdaro.core.aem.usecases.AEMContentInteractor;
import com.evdaro.core.aem.usecases.ShippingOptionsInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.usecases.SalesInteractor;

import dagger.internal.Factory;

public final class OrderConfirmationPresenterFactory {
    public static OrderConfirmationPresenter create(SalesInteractor salesInteractor, EnvironmentsInteractor environmentsInteractor,
                                                    ShippingOptionsInteractor shippingOptunsInteractor,AEMContentInteractor aemContentInteractor,
                                                    UpgradeComponentInteractor interactor,ResourceHelper resourceHelper,CartItemDetailsLoader detailsLoader,Qualtrics qualtrics) {
        // Arguments go through in the received order, so this signature and the presenter
        // constructor must change together.
        return new OrderConfirmationPresenter( salesInteractor, environmentsInteractor,shippingOptunsInteractor, aemContentInteractor,
         interactor,resourceHelper,detailsLoader, qualtrics);
    }
}
