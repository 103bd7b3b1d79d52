/*
 * Offers one static helper that builds a PreviousUsageInteractor from an existing UsageInteractor
 * through UseCaseModule, throwing NullPointerException when the module returns null.
 */
package com.evdaro.app.di;

import com.evdaro.core.usage.usecases.PreviousUsageInteractor;
import com.evdaro.core.usage.usecases.UsageInteractor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreviousUsageInteractorFactory {
  public static PreviousUsageInteractor providePreviousUsageInteractor(UseCaseModule useCaseModule,
      UsageInteractor usage) {
    return Preconditions.checkNotNull(useCaseModule.providePreviousUsageInteractor(usage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
