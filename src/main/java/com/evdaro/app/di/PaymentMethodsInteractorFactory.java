/*
 * Supplies PaymentMethodsInteractor instances built by UseCaseModule from a PaymentRepository and
 * an OauthRepository. Both are held as Providers and resolved on each get(). The static
 * providePaymentMethodsInteractor wraps the module call and throws if the result is null. create()
 * forwards to the constructor.
 */
package com.evdaro.app.di;

import com.evdaro.core.authentication.OauthRepository;
import com.evdaro.core.payments.PaymentRepository;
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentMethodsInteractorFactory implements Provider<PaymentMethodsInteractor> {
  private final UseCaseModule module;

  private final Provider<PaymentRepository> repositoryProvider;

  private final Provider<OauthRepository> oauthRepositoryProvider;

  public PaymentMethodsInteractorFactory(
      UseCaseModule module,
      Provider<PaymentRepository> repositoryProvider,
      Provider<OauthRepository> oauthRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.oauthRepositoryProvider = oauthRepositoryProvider;
  }

  @Override
  public PaymentMethodsInteractor get() {
    // The payment repository Provider is resolved before the OAuth one, matching the module's
    // parameter order. If the first lookup throws, the second is never made.
    return providePaymentMethodsInteractor(module, repositoryProvider.get(), oauthRepositoryProvider.get());
  }

  public static PaymentMethodsInteractorFactory create(
      UseCaseModule module,
      Provider<PaymentRepository> repositoryProvider,
      Provider<OauthRepository> oauthRepositoryProvider) {
    return new PaymentMethodsInteractorFactory(module, repositoryProvider, oauthRepositoryProvider);
  }

  /**
   * Direct path for callers holding both repositories. The module's null result becomes a
   * NullPointerException with the message below.
   */
  public static PaymentMethodsInteractor providePaymentMethodsInteractor(
      UseCaseModule instance, PaymentRepository repository, OauthRepository oauthRepository) {
    return Preconditions.checkNotNull(
        instance.providePaymentMethodsInteractor(repository, oauthRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
