package com.evdaro.app.di;

import com.evdaro.core.sales.OrderRepository;
import com.evdaro.core.sales.usecases.OrderInteractor;

import c.b.b_2;
import e.a.a_2;

public final class OrderInteractorFactory {
    /**
     * Static builder: the caller passes an OrderRepository directly, and the module's result goes
     * through b_2.c.
     */
    public static OrderInteractor get(UseCaseModule module, OrderRepository repository) {
        return b_2.c(
                module.provideOrderInteractor(repository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
