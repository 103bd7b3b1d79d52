/*
 * Static provider that has UseCaseModule build a GetReportIssueTypesInteractor from an
 * AEMRepository, and refuses a null result.
 */
package com.evdaro.app.di;

import com.evdaro.core.aem.AEMRepository;
import com.evdaro.core.reportissue.usecases.GetReportIssueTypesInteractor;

public final class ReportIssueTypesFactory {
    /**
     * Holds no state; the static method can be called without an instance.
     */
    public ReportIssueTypesFactory() {
    }

    public static GetReportIssueTypesInteractor provideReportIssueTypesInteractor(UseCaseModule useCaseModule, AEMRepository aemRepository) {
        GetReportIssueTypesInteractor provideGetReportIssueTypesInteractor = useCaseModule.provideGetReportIssueTypesInteractor(aemRepository);
        // Throws a NullPointerException with this message when the module returns null.
        dagger.internal.Preconditions.checkNotNull(provideGetReportIssueTypesInteractor, "Cannot return null from a non-@Nullable @Provides method");
        return provideGetReportIssueTypesInteractor;
    }
}
