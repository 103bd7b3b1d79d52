/*
 * Asks a UseCaseModule for a ShippingOptionsInteractor backed by an AEMRepository, and returns it
 * once it passes a null check.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.core.aem.AEMRepository;
import com.evdaro.core.aem.usecases.ShippingOptionsInteractor;
import javax.inject.Provider;

public final class ShippingOptionsInteractorFactory {
  public static ShippingOptionsInteractor proxyProvideShippingOptionsInteractor(UseCaseModule instance,
      AEMRepository aemRepository) {
    ShippingOptionsInteractor shippingOptionsInteractor = instance.provideShippingOptionsInteractor(aemRepository);
    // The check throws a NullPointerException on null.
    Preconditions.checkNotNull(shippingOptionsInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return shippingOptionsInteractor;
  }
}
