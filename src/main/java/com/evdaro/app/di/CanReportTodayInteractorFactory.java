/*
 * Exposes the UseCaseModule method that builds a CanReportTodayInteractor from a
 * SupportRepository, rejecting a null result.
 */
package com.evdaro.app.di;

import com.evdaro.core.support.SupportRepository;
import com.evdaro.core.support.usecases.CanReportTodayInteractor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CanReportTodayInteractorFactory implements Provider<CanReportTodayInteractor> {
  // No instance state; the static provider method is the entry point.
  @Override
  public CanReportTodayInteractor get() {
    throw new UnsupportedOperationException();
  }

  public static CanReportTodayInteractor provideCanReportTodayInteractor(UseCaseModule instance,
      SupportRepository supportRepository) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of passing the null on to the caller.
    return Preconditions.checkNotNull(instance.provideCanReportTodayInteractor(supportRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
