/*
 * Builds a ReportissueInteractor from a SupportRepository through a UseCaseModule, and returns it
 * once it is shown to be non-null.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.core.support.SupportRepository;
import com.evdaro.core.support.usecases.ReportissueInteractor;
import javax.inject.Provider;

public final class ReportIssueInteractorFactory {
  public static ReportissueInteractor proxyProvideReportissueInteractor(UseCaseModule instance,
      SupportRepository supportRepository) {
    ReportissueInteractor reportissueInteractor = instance.provideReportissueInteractor(supportRepository);
    // A null from the module throws here rather than being returned.
    Preconditions.checkNotNull(reportissueInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return reportissueInteractor;
  }
}
