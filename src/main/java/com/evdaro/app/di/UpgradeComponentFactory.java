/*
 * Static provider that has UseCaseModule build an UpgradeComponentInteractor from an
 * AEMRepository. It throws a NullPointerException rather than return null.
 */
package com.evdaro.app.di;

import com.evdaro.core.aem.AEMRepository;
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor;

public final class UpgradeComponentFactory {
	public static UpgradeComponentInteractor provideUpgradeComponentInteractor(UseCaseModule useCaseModule, AEMRepository aemRepository) {
		UpgradeComponentInteractor interactor = useCaseModule.provideUpgradeComponentInteractor(aemRepository);
		dagger.internal.Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
		return interactor;
	}
}
