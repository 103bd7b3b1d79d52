package com.evdaro.app.di;

import com.evdaro.core.payments.PaymentArrangementRepository;
import com.evdaro.core.payments.usecases.PaymentArrangementInteractor;

import c.b.b_2;
import e.a.a_2;

public final class PaymentArrangementInteractorFactory {

  /**
   * Static builder: the caller supplies the PaymentArrangementRepository, UseCaseModule builds the
   * interactor, and the result passes through b_2.c.
   */
  public static PaymentArrangementInteractor get(UseCaseModule module, PaymentArrangementRepository repository) {
    return b_2.c(
        module.providePaymentArrangementInteractor(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
