/*
 * Obtains a GetChatReasonCodesInteractor by giving an AEMRepository to a UseCaseModule, and
 * returns it once it is confirmed non-null.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.core.aem.AEMRepository;
import com.evdaro.core.chat.usecases.GetChatReasonCodesInteractor;
import javax.inject.Provider;

public final class GetChatReasonCodesInteractorFactory {
  public static GetChatReasonCodesInteractor proxyProvideGetChatReasonCodesInteractor(
      UseCaseModule instance, AEMRepository aemRepository) {
    GetChatReasonCodesInteractor getChatReasonCodesInteractor = instance.provideGetChatReasonCodesInteractor(aemRepository);
    // A module method that returns null makes this throw a NullPointerException with the message
    // shown.
    Preconditions.checkNotNull(getChatReasonCodesInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return getChatReasonCodesInteractor;
  }
}
