/*
 * Offers one static helper that obtains a PromotionsInteractor for the given PromotionsRepository
 * from UseCaseModule, throwing NullPointerException if the module hands back null.
 */
package com.evdaro.app.di;

import com.evdaro.core.sales.PromotionsRepository;
import com.evdaro.core.sales.usecases.PromotionsInteractor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PromotionsInteractorFactory {
  public static PromotionsInteractor providePromotionsInteractor(UseCaseModule useCaseModule,
      PromotionsRepository repository) {
    return Preconditions.checkNotNull(useCaseModule.providePromotionsInteractor(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
