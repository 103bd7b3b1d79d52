package com.evdaro.app.di;

import c.b.b_2;
import com.evdaro.core.aem.AEMRepository;
import com.evdaro.core.aem.usecases.AEMContentInteractor;
import e.a.a_2;

public final class AEMContentInteractorFactory {
  /**
   * The class has no fields, so the AEM repository comes from the caller; the result is
   * null-checked.
   */
  public static AEMContentInteractor proxyProvideAEMContentInteractor(UseCaseModule instance,
      AEMRepository aemRepository) {
    AEMContentInteractor aemContentInteractor = instance.provideAEMContentInteractor(aemRepository);
    b_2.c(aemContentInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return aemContentInteractor;
  }
}
