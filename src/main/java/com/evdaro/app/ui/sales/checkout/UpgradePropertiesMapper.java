/*
 * Maps a loaded upgrade page to its summary component properties as a single stateless RxJava
 * Function, shared through INSTANCE by the presenter's map step.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.aem.entities.UpgradePage;
import com.evdaro.core.aem.entities.UpgradeSummaryComponentProperties;
import io.reactivex.functions.Function;

final class UpgradePropertiesMapper implements Function<UpgradePage, UpgradeSummaryComponentProperties> {

    static final UpgradePropertiesMapper INSTANCE = new UpgradePropertiesMapper();

    @Override
    public UpgradeSummaryComponentProperties apply(UpgradePage aemComps) {
        return aemComps.findUpgradeSummaryComponentProperties();
    }
}
