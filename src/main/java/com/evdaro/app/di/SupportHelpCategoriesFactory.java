/*
 * Static provider that has UseCaseModule build a GetSupportHelpCategoriesInteractor from an
 * AEMRepository. It throws a NullPointerException rather than return null.
 */
package com.evdaro.app.di;

import com.evdaro.core.aem.AEMRepository;
import com.evdaro.core.support.usecases.GetSupportHelpCategoriesInteractor;

public final class SupportHelpCategoriesFactory {

	public static GetSupportHelpCategoriesInteractor provideSupportHelpCategoriesInteractor(UseCaseModule useCaseModule, AEMRepository aemRepository) {
		GetSupportHelpCategoriesInteractor interactor = useCaseModule.provideGetSupportHelpCategoriesInteractor(aemRepository);
		dagger.internal.Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
		return interactor;
	}
}
