/*
 * Builds a BillingSummaryBuilder for dependency injection by pairing an AppModule with six
 * dependency providers. The constructor or create only stores the module and providers. Each get()
 * call asks every provider for a value, in field order, and hands the values to the static
 * provideAccountState, which forwards them to the module's provideBillingRepository. The static
 * method can also be called directly with ready values, skipping the providers. A null result from
 * the module becomes a NullPointerException, so callers never receive null.
 */
package com.evdaro.app.di;

import com.evdaro.app.billing.BillingSummaryBuilder;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.billing.usecases.FinancialStatusInteractor;
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor;
import com.evdaro.core.payments.usecases.PaymentsInteractor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountStateProvider implements Provider {
  /**
   * This module does the actual construction through provideBillingRepository; it is held by
   * reference, so any state it has is shared with every other user of the same module.
   */
  private final AppModule module;

  private final Provider<ResourceHelper> localStoreProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<FinancialStatusInteractor> financialStatusProvider;

  private final Provider<PaymentsInteractor> paymentsProvider;

  private final Provider<PaymentMethodsInteractor> paymentMethodsProvider;

  private final Provider<GetConfigInteractor> configProvider;

  public AccountStateProvider(AppModule module,
      Provider<ResourceHelper> localStoreProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<FinancialStatusInteractor> financialStatusProvider,
      Provider<PaymentsInteractor> paymentsProvider,
      Provider<PaymentMethodsInteractor> paymentMethodsProvider,
      Provider<GetConfigInteractor> configProvider) {
    this.module = module;
    this.localStoreProvider = localStoreProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.financialStatusProvider = financialStatusProvider;
    this.paymentsProvider = paymentsProvider;
    this.paymentMethodsProvider = paymentMethodsProvider;
    this.configProvider = configProvider;
  }

  /**
   * Static factory that only calls the constructor; no provider is queried until get() runs.
   */
  public static AccountStateProvider create(AppModule module,
      Provider<ResourceHelper> localStoreProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<FinancialStatusInteractor> financialStatusProvider,
      Provider<PaymentsInteractor> paymentsProvider,
      Provider<PaymentMethodsInteractor> paymentMethodsProvider,
      Provider<GetConfigInteractor> configProvider) {
    return new AccountStateProvider(module, localStoreProvider, userInteractorProvider, financialStatusProvider, paymentsProvider, paymentMethodsProvider, configProvider);
  }

  /**
   * Passes its six arguments positionally to provideBillingRepository and returns the result
   * unchanged; if the result is null, checkNotNull throws NullPointerException with the given
   * message.
   */
  public static BillingSummaryBuilder provideAccountState(AppModule instance,
      ResourceHelper localStore, UserInteractor userInteractor,
      FinancialStatusInteractor financialStatusInteractor, PaymentsInteractor paymentsInteractor,
      PaymentMethodsInteractor paymentMethodsInteractor, GetConfigInteractor configInteractor) {
    return Preconditions.checkNotNull(instance.provideBillingRepository(localStore, userInteractor, financialStatusInteractor, paymentsInteractor, paymentMethodsInteractor, configInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Resolves each dependency again on every call and keeps nothing, so whether repeated calls
   * share an instance depends on the providers and the module.
   */
  @Override
  public BillingSummaryBuilder get() {
    return provideAccountState(module, localStoreProvider.get(), userInteractorProvider.get(), financialStatusProvider.get(), paymentsProvider.get(), paymentMethodsProvider.get(), configProvider.get());
  }
}
