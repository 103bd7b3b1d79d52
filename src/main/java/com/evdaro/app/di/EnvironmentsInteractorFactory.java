/*
 * Builds an EnvironmentsInteractor by passing an EnvironmentRepositoryImpl to
 * UseCaseModule.provideEnvironmentsInteractor. get() draws the repository from sessionProvider and
 * delegates to the static provideEnvironmentsInteractor, which rejects a null result.
 */
package com.evdaro.app.di;

import app.environment.repository.EnvironmentRepositoryImpl;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EnvironmentsInteractorFactory implements Provider {

    private final UseCaseModule module;

    /**
     * Supplies the EnvironmentRepositoryImpl that is handed to the module as its only argument on
     * each get() call.
     */
    private final Provider<EnvironmentRepositoryImpl> sessionProvider;

    public EnvironmentsInteractorFactory(UseCaseModule module, Provider<EnvironmentRepositoryImpl> sessionProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
    }

    public static EnvironmentsInteractorFactory create(UseCaseModule module, Provider<EnvironmentRepositoryImpl> sessionProvider){
        return new EnvironmentsInteractorFactory(module, sessionProvider);
    }

    public static EnvironmentsInteractor provideEnvironmentsInteractor(UseCaseModule module, EnvironmentRepositoryImpl session){
        // Throws NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(module.provideEnvironmentsInteractor(session), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EnvironmentsInteractor get() {
        return provideEnvironmentsInteractor(module, sessionProvider.get());
    }
}
