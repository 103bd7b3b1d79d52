/*
 * Turns a successful PackageResponse into a PlanManagePresenter.PackageResult with the response
 * set and the error null, the mirror image of ThrowableResultMapper. The single stateless INSTANCE
 * can be shared.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.sales.entities.PackageResponse;
import io.reactivex.functions.Function;
import org.jetbrains.annotations.NotNull;

final class PackageResponseMapper3<T, R> implements Function<PackageResponse, PlanManagePresenter.PackageResult> {
  public static final PackageResponseMapper3 INSTANCE = new PackageResponseMapper3<>();

  @Override
  public final PlanManagePresenter.PackageResult apply(@NotNull PackageResponse it) {
    return new PlanManagePresenter.PackageResult(it, null);
  }
}
