/*
 * Exposes a static helper that asks UseCaseModule.provideImoFindAStoreInteractor for an
 * ImoFindAStoreInteractor built from the given repository, and throws NullPointerException rather
 * than return null.
 */
package com.evdaro.app.di;

import com.evdaro.core.findAStore.ImoFindAStoreRepository;
import com.evdaro.core.findAStore.usecases.ImoFindAStoreInteractor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ImoFindAStoreInteractorProvider {
  public static ImoFindAStoreInteractor provideImoFindAStoreInteractor(UseCaseModule instance,
      ImoFindAStoreRepository imoFindAStoreRepository) {
    return Preconditions.checkNotNull(instance.provideImoFindAStoreInteractor(imoFindAStoreRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
