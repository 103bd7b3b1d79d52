/*
 * Rx function wrapping a Throwable in a new PackageLoader.PackageLoadResult; the shared instance
 * holds no state, so one object serves all callers.
 */
package com.evdaro.app.ui.sales.evaluation;

final class ErrorToResultMapper<T, R> implements io.reactivex.functions.Function<Throwable, PackageLoader.PackageLoadResult> {
    public static final ErrorToResultMapper instance = new ErrorToResultMapper();

    @Override
    public final PackageLoader.PackageLoadResult apply(Throwable it) {
        return new PackageLoader.PackageLoadResult(it);
    }
}
