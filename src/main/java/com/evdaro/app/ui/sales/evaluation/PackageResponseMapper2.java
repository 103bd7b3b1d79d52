/*
 * Rx function that maps a PackageResponse to a PackageLoadResult built with null, where the error
 * mappers pass the Throwable; the response is never read.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.sales.entities.PackageResponse;

final class PackageResponseMapper2<T, R> implements io.reactivex.functions.Function<PackageResponse, PackageLoader.PackageLoadResult> {
    public static final PackageResponseMapper2 instance = new PackageResponseMapper2();

    @Override
    public final PackageLoader.PackageLoadResult apply(PackageResponse response) {
        return new PackageLoader.PackageLoadResult(null);
    }
}
