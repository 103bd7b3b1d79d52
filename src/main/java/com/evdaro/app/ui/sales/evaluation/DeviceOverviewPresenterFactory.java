/*
 * Static helper that builds a new DeviceOverviewPresenter around the given EnvironmentsInteractor
 * on every call.
 */
package com.evdaro.app.ui.sales.evaluation;

import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import org.jetbrains.annotations.NotNull;

public final class DeviceOverviewPresenterFactory {
   @NotNull
   public static DeviceOverviewPresenter create(@NotNull EnvironmentsInteractor environmentsInteractor) {
      return new DeviceOverviewPresenter(environmentsInteractor);
   }
}
