/*
 * Holds a single static helper that asks UseCaseModule.providePickupInStoreInteractor for a
 * PickupInStoreInteractor built on the given repository and throws NullPointerException if the
 * module returns null.
 */
package com.evdaro.app.di;

import com.evdaro.core.sales.PickupInStoreRepository;
import com.evdaro.core.sales.usecases.PickupInStoreInteractor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PickupInStoreInteractorFactory {
  public static PickupInStoreInteractor providePickupInStoreInteractor(UseCaseModule useCaseModule,
      PickupInStoreRepository repository) {
    return Preconditions.checkNotNull(useCaseModule.providePickupInStoreInteractor(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
