/*
 * Static provider that has UseCaseModule build a BillDownloadInteractor from a BillingRepository.
 * It throws a NullPointerException instead of returning null.
 */
package com.evdaro.app.di;

import com.evdaro.core.billing.BillingRepository;
import com.evdaro.core.billing.usecases.BillDownloadInteractor;

public final class BillDownloadFactory {
		public static BillDownloadInteractor provideBillDownloadInteractor(UseCaseModule useCaseModule, BillingRepository billingRepository) {
				BillDownloadInteractor interactor = useCaseModule.provideBillDownloadInteractor(billingRepository);
				dagger.internal.Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
				return interactor;
		}
}
