/*
 * Turns an AEMRepository into an ATSTPermissionInteractor by way of a UseCaseModule, and lets only
 * a non-null interactor through to the caller.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.core.aem.AEMRepository;
import com.evdaro.core.aem.usecases.ATSTPermissionInteractor;
import javax.inject.Provider;

public final class ATSTPermissionInteractorFactory {
  public static ATSTPermissionInteractor proxyProvideATSTPermissionInteractor(UseCaseModule instance,
      AEMRepository aemRepository) {
    ATSTPermissionInteractor atstPermissionInteractor = instance.provideATSTPermissionInteractor(aemRepository);
    // A null result throws a NullPointerException here.
    Preconditions.checkNotNull(atstPermissionInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return atstPermissionInteractor;
  }
}
