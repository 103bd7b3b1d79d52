/*
 * Offers a static newInstance that builds an IconicDeviceDetailsPresenter from six interactors
 * passed straight to its constructor, while the Provider-style get cannot produce one.
 */
package com.evdaro.app.ui.sales.iconic;

import com.evdaro.core.aem.usecases.AEMContentInteractor;
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;
import com.evdaro.core.cta.usecases.CTAInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.sales.usecases.IconicInteractor;
import javax.inject.Provider;

/**
 * Implements the raw Provider type with no fields or constructor arguments, so an instance carries
 * no dependencies to resolve.
 */
public final class IconicProductFactory implements Provider {

    /**
     * Arguments go through positionally and unchanged; nothing is set afterwards through
     * PresenterInjector.
     */
    public static IconicDeviceDetailsPresenter newInstance(GetDeviceDetailsInteractor deviceDetailsInteractor,
                                                           UpgradeComponentInteractor upgradeComponentInteractor,
                                                           AEMContentInteractor aemContentInteractor,
                                                           IconicInteractor iconicInteractor,
                                                           CTAInteractor ctaInteractor,
                                                           EnvironmentsInteractor environmentsInteractor) {
        return new IconicDeviceDetailsPresenter(deviceDetailsInteractor,
                upgradeComponentInteractor,
                aemContentInteractor,
                iconicInteractor,
                ctaInteractor,
                environmentsInteractor);
    }

    // Instances are only built through newInstance.
    @Override
    public IconicDeviceDetailsPresenter get() {
        // Every call fails at once with an unchecked exception, so code holding this class as a
        // Provider must not call get.
        throw new UnsupportedOperationException();
    }
}
