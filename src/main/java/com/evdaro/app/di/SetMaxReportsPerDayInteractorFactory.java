/*
 * Obtains a SetMaxReportsPerDayInteractor from a UseCaseModule for a given SupportRepository, and
 * returns it only when it is non-null.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.core.support.SupportRepository;
import com.evdaro.core.support.usecases.SetMaxReportsPerDayInteractor;
import javax.inject.Provider;

public final class SetMaxReportsPerDayInteractorFactory {
  public static SetMaxReportsPerDayInteractor proxyProvideSetMaxReportsPerDayInteractor(
      UseCaseModule instance, SupportRepository supportRepository) {
    SetMaxReportsPerDayInteractor setMaxReportsPerDayInteractor = instance.provideSetMaxReportsPerDayInteractor(supportRepository);
    // A null result is turned into a NullPointerException carrying this message, so callers never
    // receive null.
    Preconditions.checkNotNull(setMaxReportsPerDayInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return setMaxReportsPerDayInteractor;
  }
}
