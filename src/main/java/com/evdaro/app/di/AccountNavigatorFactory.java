/*
 * Supplies a FeaturedServiceHelper by handing a BottomNavigationInteractor and an
 * EnvironmentsInteractor to AppModule.provideAccountNavigator and refusing a null result. The
 * instance path, get(), pulls both dependencies from their providers and then delegates to the
 * static provideAccountPresenter. Callers that already hold both dependencies can call
 * provideAccountPresenter directly.
 */
package com.evdaro.app.di;

import com.evdaro.app.ui.account.FeaturedServiceHelper;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountNavigatorFactory implements Provider {

    private final AppModule module;



    private final Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider;

    private final Provider<EnvironmentsInteractor> environmentsInteractorProvider;

    public AccountNavigatorFactory(AppModule module, Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider, Provider<EnvironmentsInteractor> environmentsInteractorProvider) {
        this.module = module;
        this.bottomNavigationInteractorProvider = bottomNavigationInteractorProvider;
        this.environmentsInteractorProvider = environmentsInteractorProvider;
    }

    public static AccountNavigatorFactory create(AppModule module,
                                                 Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider,
                                                 Provider<EnvironmentsInteractor> environmentsInteractorProvider) {
        return new AccountNavigatorFactory(module, bottomNavigationInteractorProvider, environmentsInteractorProvider);
    }

    public static FeaturedServiceHelper provideAccountPresenter(AppModule module, BottomNavigationInteractor bottomNavigationInteractor, EnvironmentsInteractor environmentsInteractor) {
        // Preconditions.checkNotNull returns the module's result unchanged, or throws
        // NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(module.provideAccountNavigator(bottomNavigationInteractor, environmentsInteractor), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FeaturedServiceHelper get() {
        // Nothing is cached here: each call asks both providers again, the bottom-navigation one
        // first, and calls the module again.
        return provideAccountPresenter(module, bottomNavigationInteractorProvider.get(), environmentsInteractorProvider.get());
    }
}
