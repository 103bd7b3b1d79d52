/*
 * Rx function mapping any Throwable to a new PackageLoader.PackageLoadResult built from it, with
 * the same body as ErrorToResultMapper.
 */
package com.evdaro.app.ui.sales.evaluation;

final class FailureResultMapper<T, R> implements io.reactivex.functions.Function<Throwable, PackageLoader.PackageLoadResult> {
    public static final FailureResultMapper instance = new FailureResultMapper();

    @Override
    public final PackageLoader.PackageLoadResult apply(Throwable it) {
        return new PackageLoader.PackageLoadResult(it);
    }
}
