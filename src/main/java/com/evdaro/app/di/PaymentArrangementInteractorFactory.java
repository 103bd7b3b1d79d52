package com.evdaro.app.di;

import com.evdaro.core.payments.PaymentArrangementRepository;
import com.evdaro.core.payments.usecases.PaymentArrangementInteractor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentArrangementInteractorFactory {

  /**
   * Static builder: the caller supplies the PaymentArrangementRepository, UseCaseModule builds the
   * interactor, and the result passes through Preconditions.checkNotNull.
   */
  public static PaymentArrangementInteractor get(UseCaseModule module, PaymentArrangementRepository repository) {
    return Preconditions.checkNotNull(
        module.providePaymentArrangementInteractor(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
