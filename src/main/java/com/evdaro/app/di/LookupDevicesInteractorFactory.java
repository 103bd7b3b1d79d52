/*
 * Exposes the UseCaseModule method that creates a LookupDevicesInteractor from a LookupRepository
 * and refuses a null result.
 */
package com.evdaro.app.di;

import com.evdaro.core.sales.LookupRepository;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LookupDevicesInteractorFactory implements Provider<LookupDevicesInteractor> {
  public LookupDevicesInteractorFactory() {
  }

  // No instance state; the static provider method is the entry point.
  @Override
  public LookupDevicesInteractor get() {
    // Calling get on any instance, including one from the empty constructor, throws; use
    // provideLookupDevicesInteractor with a module and a repository instead.
    throw new UnsupportedOperationException();
  }

  public static LookupDevicesInteractor provideLookupDevicesInteractor(UseCaseModule instance,
      LookupRepository lookupRepository) {
    return Preconditions.checkNotNull(instance.provideLookupDevicesInteractor(lookupRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
