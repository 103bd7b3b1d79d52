package com.evdaro.app.di;

import com.evdaro.core.sales.OrderRepository;
import com.evdaro.core.sales.usecases.OrderInteractor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderInteractorFactory {
    /**
     * Static builder: the caller passes an OrderRepository directly, and the module's result goes
     * through Preconditions.checkNotNull.
     */
    public static OrderInteractor get(UseCaseModule module, OrderRepository repository) {
        return Preconditions.checkNotNull(
                module.provideOrderInteractor(repository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
