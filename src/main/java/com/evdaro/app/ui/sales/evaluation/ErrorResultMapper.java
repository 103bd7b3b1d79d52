/*
 * An RxJava Function that turns a Throwable into a PlanChangesReviewPresenter.Either holding the
 * error and a null value, so a failure can travel down a stream as an ordinary item.
 */
package com.evdaro.app.ui.sales.evaluation;

final class ErrorResultMapper<T, R> implements io.reactivex.functions.Function<Throwable, PlanChangesReviewPresenter.Either> {

    /**
     * One shared instance is enough because apply keeps no state between calls.
     */
    public static final ErrorResultMapper INSTANCE = new ErrorResultMapper<>();

    ErrorResultMapper() {
    }

    @Override
    public final PlanChangesReviewPresenter.Either apply(Throwable error) {
        return new PlanChangesReviewPresenter.Either(null, error);
    }
}
