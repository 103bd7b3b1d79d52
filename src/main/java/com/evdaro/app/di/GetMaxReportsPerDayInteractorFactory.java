/*
 * Produces a GetMaxReportsPerDayInteractor by passing a SupportRepository to a UseCaseModule, and
 * returns it only after confirming it is not null.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.core.support.SupportRepository;
import com.evdaro.core.support.usecases.GetMaxReportsPerDayInteractor;
import javax.inject.Provider;

public final class GetMaxReportsPerDayInteractorFactory {
  public static GetMaxReportsPerDayInteractor proxyProvideGetMaxReportsPerDayInteractor(
      UseCaseModule instance, SupportRepository supportRepository) {
    GetMaxReportsPerDayInteractor getMaxReportsPerDayInteractor = instance.provideGetMaxReportsPerDayInteractor(supportRepository);
    // Null never leaves this method, because it is turned into a NullPointerException.
    Preconditions.checkNotNull(getMaxReportsPerDayInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return getMaxReportsPerDayInteractor;
  }
}
