/*
 * Gets a GetCallBackInteractor from a UseCaseModule for a given CallBackRepository, and passes it
 * on only when it is non-null.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.core.callback.CallBackRepository;
import com.evdaro.core.callback.usecases.GetCallBackInteractor;
import javax.inject.Provider;

public final class GetCallBackInteractorFactory {
  public static GetCallBackInteractor proxyProvideGetCallBackInteractor(UseCaseModule instance,
      CallBackRepository callBackRepository) {
    GetCallBackInteractor getCallBackInteractor = instance.provideGetCallBackInteractor(callBackRepository);
    // Null from the module becomes a NullPointerException here.
    Preconditions.checkNotNull(getCallBackInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return getCallBackInteractor;
  }
}
