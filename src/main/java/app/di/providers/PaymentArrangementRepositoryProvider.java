/*
 * Dagger factory for PaymentArrangementRepository, built by create() from the RepositoryModule and
 * a provider of PaymentArrangementApi. Each get() call fetches the API from that provider and
 * hands it to the static providePaymentArrangementRepository, which delegates to the module. No
 * instance is kept in this class, so every get() call asks the module again.
 */
package app.di.providers;

import app.payment.api.PaymentArrangementApi;

import dagger.internal.Preconditions;

import com.evdaro.core.payments.PaymentArrangementRepository;

import javax.inject.Provider;

public final class PaymentArrangementRepositoryProvider implements Provider {
  private final RepositoryModule module;
  private final Provider<PaymentArrangementApi> arrangementServiceProvider;

  public PaymentArrangementRepositoryProvider(
      RepositoryModule module,
      Provider<PaymentArrangementApi> arrangementServiceProvider
  ) {
    this.module = module;
    this.arrangementServiceProvider = arrangementServiceProvider;
  }

  public static PaymentArrangementRepositoryProvider create(
      RepositoryModule module,
      Provider<PaymentArrangementApi> arrangementServiceProvider
  ) {
    return new PaymentArrangementRepositoryProvider(module, arrangementServiceProvider);
  }

  public static PaymentArrangementRepository providePaymentArrangementRepository(
      RepositoryModule instance,
      PaymentArrangementApi arrangementService
  ) {
    // A null repository from the module becomes a NullPointerException with this message instead
    // of being handed to callers.
    return Preconditions.checkNotNull(instance.providePaymentArrangementRepository(arrangementService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PaymentArrangementRepository get() {
    return providePaymentArrangementRepository(module, arrangementServiceProvider.get());
  }
}
