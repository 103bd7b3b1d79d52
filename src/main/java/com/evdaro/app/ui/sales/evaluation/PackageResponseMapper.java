/*
 * An RxJava Function that wraps a successful PackageResponse in a
 * PlanChangesReviewPresenter.Either with a null error. ErrorResultMapper fills the other slot, so
 * success and failure share one item type downstream.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.sales.entities.PackageResponse;

final class PackageResponseMapper<T, R> implements io.reactivex.functions.Function<PackageResponse, PlanChangesReviewPresenter.Either> {

    /**
     * Stateless, so this single shared instance can serve every stream that maps responses.
     */
    public static final PackageResponseMapper INSTANCE = new PackageResponseMapper<>();

    PackageResponseMapper() {
    }

    @Override
    public final PlanChangesReviewPresenter.Either apply(PackageResponse packageResponse) {
        return new PlanChangesReviewPresenter.Either(packageResponse, null);
    }
}
