/*
 * Exposes a static helper that hands a UsageRepository and an OauthRepository, in that order, to
 * UseCaseModule.provideUsageInteractor and throws NullPointerException if the module returns null.
 */
package com.evdaro.app.di;

import com.evdaro.core.authentication.OauthRepository;
import com.evdaro.core.usage.UsageRepository;
import com.evdaro.core.usage.usecases.UsageInteractor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UsageInteractorProvider {
  public static UsageInteractor provideUsageInteractor(UseCaseModule instance,
      UsageRepository usageRepository, OauthRepository oauthRepository) {
    return Preconditions.checkNotNull(instance.provideUsageInteractor(usageRepository, oauthRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
