/*
 * Asks a UseCaseModule for an ABTestInteractor built on the given ABTestRepository, and passes the
 * result back only after a null check.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.core.analytics.ABTestRepository;
import com.evdaro.core.analytics.usecases.ABTestInteractor;
import javax.inject.Provider;

public final class ABTestInteractorFactory {
  public static ABTestInteractor proxyProvideABTestInteractor(UseCaseModule instance,
      ABTestRepository abTestRepository) {
    ABTestInteractor abTestInteractor = instance.provideABTestInteractor(abTestRepository);
    // A null from the module stops here as a NullPointerException carrying this message.
    Preconditions.checkNotNull(abTestInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return abTestInteractor;
  }
}
