/*
 * Error side effect that runs every error through ErrorMapper.mapError and drops the result; as a
 * doOnError callback it leaves the error flowing on to subscribers.
 */
package com.evdaro.app.ui.common.webview;

import com.evdaro.app.ErrorMapper;

import kotlin.jvm.internal.Intrinsics;

final class GlobalErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final GlobalErrorConsumer INSTANCE = new GlobalErrorConsumer();

    GlobalErrorConsumer() {
    }

    @Override
    public final void accept(Throwable it) {
        Intrinsics.checkNotNullExpressionValue(it, "it");
        ErrorMapper.mapError(it);
    }
}
