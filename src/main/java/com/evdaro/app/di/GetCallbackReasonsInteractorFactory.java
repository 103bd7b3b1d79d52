/*
 * Builds a GetCallbackReasonsInteractor from an AEMRepository through a UseCaseModule, and checks
 * the result for null before returning it to the caller.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.core.aem.AEMRepository;
import com.evdaro.core.support.usecases.GetCallbackReasonsInteractor;
import javax.inject.Provider;

public final class GetCallbackReasonsInteractorFactory {
  public static GetCallbackReasonsInteractor proxyProvideGetCallbackReasonsInteractor(
      UseCaseModule instance, AEMRepository aemRepository) {
    GetCallbackReasonsInteractor getCallbackReasonsInteractor = instance.provideGetCallbackReasonsInteractor(aemRepository);
    // The class holds no instance or provider state, so this static call is the whole path, and a
    // null result throws.
    Preconditions.checkNotNull(getCallbackReasonsInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return getCallbackReasonsInteractor;
  }
}
