/*
 * Supplies an AddReportInteractor built by UseCaseModule from a BmwRepository. It can be used as
 * an injectable Provider, or through the static provideAddReportInteractor when the repository is
 * already at hand.
 */
package com.evdaro.app.di;

import com.evdaro.core.analytics.BmwRepository;
import com.evdaro.core.analytics.usecases.AddReportInteractor;

public final class AddReportInteractorFactory implements javax.inject.Provider {

	private final UseCaseModule module;
	private final javax.inject.Provider<BmwRepository> bmwRepositoryProvider;

	public AddReportInteractorFactory(UseCaseModule module, javax.inject.Provider<BmwRepository> bmwRepositoryProvider) {
		this.module = module;
		this.bmwRepositoryProvider = bmwRepositoryProvider;
	}

	public static AddReportInteractorFactory create(UseCaseModule module, javax.inject.Provider<BmwRepository> provider) {
		return new AddReportInteractorFactory(module, provider);
	}

	public static AddReportInteractor provideAddReportInteractor(UseCaseModule useCaseModule, BmwRepository bmwRepository) {
		AddReportInteractor interactor = useCaseModule.provideAddReportInteractor(bmwRepository);
		// A null from the module fails here with a NullPointerException instead of reaching the
		// caller.
		dagger.internal.Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
		return interactor;
	}

	@Override
	public AddReportInteractor get() {
		// Nothing is cached: each call fetches a repository from the provider and asks the module
		// again, so whether instances repeat depends on the module and provider.
		return provideAddReportInteractor(module, bmwRepositoryProvider.get());
	}
}
