/*
 * Provider for a GetServiceDetailsInteractor that UseCaseModule builds from an AEMRepository.
 * get() resolves the repository through its provider, and the static method serves callers that
 * already hold one.
 */
package com.evdaro.app.di;

import com.evdaro.core.aem.AEMRepository;
import com.evdaro.core.aem.usecases.GetServiceDetailsInteractor;

public final class ServiceDetailsFactory implements javax.inject.Provider {


	private final UseCaseModule module;
	private final javax.inject.Provider<AEMRepository> repositoryProvider;

	public ServiceDetailsFactory(UseCaseModule module, javax.inject.Provider<AEMRepository> repositoryProvider) {
		this.module = module;
		this.repositoryProvider = repositoryProvider;
	}

	public static ServiceDetailsFactory create(UseCaseModule module, javax.inject.Provider<AEMRepository> provider) {
		return new ServiceDetailsFactory(module, provider);
	}

	public static GetServiceDetailsInteractor provideServiceDetailsInteractor(UseCaseModule useCaseModule, AEMRepository aemRepository) {
		GetServiceDetailsInteractor interactor = useCaseModule.provideGetServiceDetailsInteractor(aemRepository);
		// A null interactor from the module throws a NullPointerException with this message.
		dagger.internal.Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
		return interactor;
	}

	@Override
	public GetServiceDetailsInteractor get() {
		// Each call fetches the repository and asks the module anew, with no caching, so how often
		// instances repeat depends on the provider and the module.
		return provideServiceDetailsInteractor(module, repositoryProvider.get());
	}

}
