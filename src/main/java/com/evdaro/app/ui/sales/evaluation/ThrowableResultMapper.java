/*
 * Wraps a Throwable in a PackageResult with a null response and the error set, so failures share
 * the result type that PackageResponseMapper3 gives successes.
 */
package com.evdaro.app.ui.sales.evaluation;

import io.reactivex.functions.Function;
import org.jetbrains.annotations.NotNull;

final class ThrowableResultMapper<T, R> implements Function<Throwable, PlanManagePresenter.PackageResult> {
  public static final ThrowableResultMapper INSTANCE = new ThrowableResultMapper<>();

  @Override
  public final PlanManagePresenter.PackageResult apply(@NotNull Throwable it) {
    return new PlanManagePresenter.PackageResult(null, it);
  }
}
