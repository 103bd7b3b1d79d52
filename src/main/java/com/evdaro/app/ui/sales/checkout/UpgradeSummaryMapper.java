/*
 * Stateless function, shared through one instance, that pulls the upgrade summary properties out
 * of an upgrade page so a stream of pages maps to their labels.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.aem.entities.UpgradePage;
import com.evdaro.core.aem.entities.UpgradeSummaryComponentProperties;

final class UpgradeSummaryMapper<T, R> implements io.reactivex.functions.Function<UpgradePage, UpgradeSummaryComponentProperties> {
    public static final UpgradeSummaryMapper<?, ?> INSTANCE = new UpgradeSummaryMapper<>();

    @Override
    public final UpgradeSummaryComponentProperties apply(UpgradePage it) {
        return it.findUpgradeSummaryComponentProperties();
    }
}
