/*
 * Obtains an AEMContentInteractor from a UseCaseModule for a caller that already holds the
 * AEMRepository, and rejects a null result.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.core.aem.AEMRepository;
import com.evdaro.core.aem.usecases.AEMContentInteractor;
import javax.inject.Provider;

public final class AEMContentInteractorFactory {
  public static AEMContentInteractor proxyProvideAEMContentInteractor(UseCaseModule instance,
      AEMRepository aemRepository) {
    AEMContentInteractor aemContentInteractor = instance.provideAEMContentInteractor(aemRepository);
    // Failing here with a NullPointerException keeps a null interactor from reaching the code that
    // asked for it.
    Preconditions.checkNotNull(aemContentInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return aemContentInteractor;
  }
}
