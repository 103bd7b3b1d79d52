/*
 * Supplies PaymentsInteractor objects built from a PaymentRepository and an OauthRepository. A
 * UseCaseModule and one provider per repository are stored at construction. get() draws a value
 * from each provider and passes them to the static helper, which calls providePaymentsInteractor
 * and throws a NullPointerException on a null result.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.core.authentication.OauthRepository;
import com.evdaro.core.payments.PaymentRepository;
import com.evdaro.core.payments.usecases.PaymentsInteractor;
import javax.inject.Provider;

public final class PaymentsInteractorFactory implements Provider {
  private final UseCaseModule module;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<OauthRepository> oauthRepositoryProvider;

  public PaymentsInteractorFactory(UseCaseModule module,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<OauthRepository> oauthRepositoryProvider) {
    this.module = module;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.oauthRepositoryProvider = oauthRepositoryProvider;
  }

  /**
   * Same effect as the constructor, and neither provider is called yet.
   */
  public static PaymentsInteractorFactory create(UseCaseModule module,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<OauthRepository> oauthRepositoryProvider) {
    return new PaymentsInteractorFactory(module, paymentRepositoryProvider, oauthRepositoryProvider);
  }

  public static PaymentsInteractor proxyProvidePaymentsInteractor(UseCaseModule instance,
      PaymentRepository paymentRepository, OauthRepository oauthRepository) {
    PaymentsInteractor paymentsInteractor = instance.providePaymentsInteractor(paymentRepository, oauthRepository);
    Preconditions.checkNotNull(paymentsInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return paymentsInteractor;
  }

  @Override
  public PaymentsInteractor get() {
    // Java evaluates arguments left to right, so the payment repository is fetched before the
    // OAuth repository. If either provider throws, the module is not called.
    return proxyProvidePaymentsInteractor(module, paymentRepositoryProvider.get(), oauthRepositoryProvider.get());
  }
}
