/*
 * Produces a SupportEligibilityInteractor by passing a SupportRepository to a UseCaseModule, and
 * returns the result only if it is not null.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.core.support.SupportRepository;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;
import javax.inject.Provider;

public final class SupportEligibilityInteractorFactory {
  public static SupportEligibilityInteractor proxyProvideSupportEligibilityInteractor(
      UseCaseModule instance, SupportRepository supportRepository) {
    SupportEligibilityInteractor supportEligibilityInteractor = instance.provideSupportEligibilityInteractor(supportRepository);
    // On null this throws a NullPointerException, so the method's return value is never null.
    Preconditions.checkNotNull(supportEligibilityInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return supportEligibilityInteractor;
  }
}
