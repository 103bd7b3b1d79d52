/*
 * Exposes a static helper that passes an IconicRepository to UseCaseModule.provideIconicInteractor
 * and returns the result, throwing NullPointerException when the module yields null.
 */
package com.evdaro.app.di;

import com.evdaro.core.sales.IconicRepository;
import com.evdaro.core.sales.usecases.IconicInteractor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IconicInteractorProvider {
  public static IconicInteractor provideIconicInteractor(UseCaseModule instance,
      IconicRepository iconicRepository) {
    return Preconditions.checkNotNull(instance.provideIconicInteractor(iconicRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
