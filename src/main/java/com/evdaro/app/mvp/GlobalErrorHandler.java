/*
 * Rx error consumer used in getBillingLabel's doOnError; it hands each throwable to
 * ErrorMapper.toGlobalError.
 */
package com.evdaro.app.mvp;

import com.evdaro.app.ErrorMapper;

final class GlobalErrorHandler implements io.reactivex.functions.Consumer<Throwable> {
    public static final GlobalErrorHandler INSTANCE = new GlobalErrorHandler();

    @Override
    public final void accept(final Throwable it) {
        ErrorMapper.toGlobalError(it);
    }
}
