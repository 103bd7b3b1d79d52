/*
 * Exposes a static helper that passes a UserHelpRepository to
 * UseCaseModule.provideUserHelpInteractor and returns its UserHelpInteractor, throwing
 * NullPointerException instead of returning null.
 */
package com.evdaro.app.di;

import com.evdaro.core.authentication.UserHelpRepository;
import com.evdaro.core.authentication.usecases.UserHelpInteractor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserHelpInteractorProvider {
  public static UserHelpInteractor provideUserHelpInteractor(UseCaseModule instance,
      UserHelpRepository userHelpRepository) {
    return Preconditions.checkNotNull(instance.provideUserHelpInteractor(userHelpRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
