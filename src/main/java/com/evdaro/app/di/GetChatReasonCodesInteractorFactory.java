package com.evdaro.app.di;

import c.b.b_2;
import com.evdaro.core.aem.AEMRepository;
import com.evdaro.core.chat.usecases.GetChatReasonCodesInteractor;
import e.a.a_2;

public final class GetChatReasonCodesInteractorFactory {
  /**
   * Callers supply the AEM repository, as nothing is stored here; the result passes the not-null
   * check.
   */
  public static GetChatReasonCodesInteractor proxyProvideGetChatReasonCodesInteractor(
      UseCaseModule instance, AEMRepository aemRepository) {
    GetChatReasonCodesInteractor getChatReasonCodesInteractor = instance.provideGetChatReasonCodesInteractor(aemRepository);
    b_2.c(getChatReasonCodesInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return getChatReasonCodesInteractor;
  }
}
