/*
 * Exposes one static helper that obtains a BmwVariableFactoryInteractor from a UseCaseModule and
 * rejects a null result with NullPointerException.
 */
package com.evdaro.app.di;

import com.evdaro.core.analytics.usecases.BmwVariableFactoryInteractor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BmwVariableFactoryInteractorProvider {
  public static BmwVariableFactoryInteractor provideBmwVariableFactoryInteractor(
      UseCaseModule instance) {
    return Preconditions.checkNotNull(instance.provideBmwVariableFactoryInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
