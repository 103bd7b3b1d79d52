/*
 * Produces a ForceUpdateChecker from AppModule.provideAemConfigRepository, fed with a
 * GetConfigInteractor taken from its provider. get() resolves the interactor and delegates to the
 * static provideConfigPresenter. Callers that already hold the interactor can use
 * provideConfigPresenter directly.
 */
package com.evdaro.app.di;

import com.evdaro.app.util.ForceUpdateChecker;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigPresenterFactory implements Provider {

    private final AppModule module;



    private final Provider<GetConfigInteractor> getConfigInteractorProvider;

    public ConfigPresenterFactory(AppModule module, Provider<GetConfigInteractor> getConfigInteractorProvider) {
        this.module = module;
        this.getConfigInteractorProvider = getConfigInteractorProvider;
    }

    public static ConfigPresenterFactory create(AppModule module, Provider<GetConfigInteractor> getConfigInteractorProvider){
        return new ConfigPresenterFactory(module, getConfigInteractorProvider);
    }

    public static ForceUpdateChecker provideConfigPresenter(AppModule module,  GetConfigInteractor aemConfigurationInteractor){
       // If the module returns null, this throws NullPointerException with this message instead of
       // returning it.
       return Preconditions.checkNotNull(module.provideAemConfigRepository(aemConfigurationInteractor), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ForceUpdateChecker get() {
        // Each call resolves the interactor anew, and this class keeps no result between calls.
        return provideConfigPresenter(module, getConfigInteractorProvider.get());
    }
}
