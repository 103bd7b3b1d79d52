/*
 * Error fallback for the priority-status component request. Any failure is replaced by a newly
 * constructed UpgradePage, so the page-data zip still completes.
 */
package com.evdaro.app.ui.sales.shop;

import com.evdaro.core.aem.entities.UpgradePage;

import io.reactivex.functions.Function;

final class EmptyUpgradePageFallback<T, R>
implements Function<Throwable, UpgradePage> {
    public static final EmptyUpgradePageFallback f = new EmptyUpgradePageFallback();

    @Override
    public final UpgradePage apply(Throwable it) {
        return new UpgradePage();
    }
}
