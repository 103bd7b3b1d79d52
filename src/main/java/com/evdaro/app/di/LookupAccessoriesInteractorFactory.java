/*
 * Exposes the UseCaseModule method that creates a LookupAccessoriesInteractor from a
 * LookupRepository and refuses a null result.
 */
package com.evdaro.app.di;

import com.evdaro.core.sales.LookupRepository;
import com.evdaro.core.sales.usecases.LookupAccessoriesInteractor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LookupAccessoriesInteractorFactory implements Provider<LookupAccessoriesInteractor> {
  /**
   * The public no-argument constructor takes and stores nothing, so an instance holds no
   * dependencies that get could use.
   */
  public LookupAccessoriesInteractorFactory() {
  }

  // No instance state; the static provider method is the entry point.
  @Override
  public LookupAccessoriesInteractor get() {
    throw new UnsupportedOperationException();
  }

  public static LookupAccessoriesInteractor provideLookupAccessoriesInteractor(
      UseCaseModule instance, LookupRepository lookupRepository) {
    return Preconditions.checkNotNull(instance.provideLookupAccessoriesInteractor(lookupRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
