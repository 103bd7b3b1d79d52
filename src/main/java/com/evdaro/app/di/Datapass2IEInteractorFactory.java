/*
 * Stateless static helper with no Provider. It asks UseCaseModule for a Datapass2IEInteractor
 * built on the given repository and throws a NullPointerException with the message below if the
 * module returns null.
 */
package com.evdaro.app.di;

import com.evdaro.core.chat.Datapass2IERepository;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class Datapass2IEInteractorFactory {

    public static Datapass2IEInteractor get(UseCaseModule module, Datapass2IERepository repository) {
        return Preconditions.checkNotNull(
                module.provideDatapass2IEInteractor(repository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
