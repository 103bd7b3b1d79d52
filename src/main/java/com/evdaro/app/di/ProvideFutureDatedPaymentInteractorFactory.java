/*
 * Static factory that asks UseCaseModule for a FutureDatedPaymentInteractor built on the given
 * repository. Through Preconditions.checkNotNull it throws NullPointerException with the fixed
 * message if the module returns null.
 */
package com.evdaro.app.di;

import com.evdaro.core.payments.FutureDatedPaymentRepository;
import com.evdaro.core.payments.usecases.FutureDatedPaymentInteractor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideFutureDatedPaymentInteractorFactory {
  public static FutureDatedPaymentInteractor provideFutureDatedPaymentInteractor(UseCaseModule instance,
      FutureDatedPaymentRepository repository) {
    return Preconditions.checkNotNull(instance.provideFutureDatedPaymentInteractor(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
