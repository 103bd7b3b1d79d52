/*
 * Shared Rx error consumer that logs one fixed message under the "jnr" tag whenever the
 * bottom-navigation AEM request fails.
 */
package com.evdaro.app.mvp;

import com.evdaro.app.util.AppLogger;

final class AemErrorLogger implements io.reactivex.functions.Consumer<Throwable> {
    public static final AemErrorLogger INSTANCE = new AemErrorLogger();

    @Override
    public final void accept(final Throwable it) {
        AppLogger.logError("jnr", "BaseNavigationPresenter: Error getting AEM content ");
    }
}
