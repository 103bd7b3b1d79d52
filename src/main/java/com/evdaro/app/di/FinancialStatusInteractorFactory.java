/*
 * Creates a FinancialStatusInteractor from a BillingRepository and an OauthRepository via
 * UseCaseModule.provideFinancialStatusInteractor. The providers given to create or the constructor
 * are held until get() runs. get() resolves the billing repository first, then the OAuth
 * repository, and passes both to the static provideFinancialStatusInteractor. That method can also
 * be called directly with instances already in hand.
 */
package com.evdaro.app.di;

import com.evdaro.core.authentication.OauthRepository;
import com.evdaro.core.billing.BillingRepository;
import com.evdaro.core.billing.usecases.FinancialStatusInteractor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FinancialStatusInteractorFactory implements Provider {
  private final UseCaseModule module;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<OauthRepository> oauthRepositoryProvider;

  public FinancialStatusInteractorFactory(UseCaseModule module,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<OauthRepository> oauthRepositoryProvider) {
    this.module = module;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.oauthRepositoryProvider = oauthRepositoryProvider;
  }

  @Override
  public FinancialStatusInteractor get() {
    // Each call resolves both providers again and this class caches nothing, so whether instances
    // are reused depends on the providers and the module.
    return provideFinancialStatusInteractor(
        module, billingRepositoryProvider.get(), oauthRepositoryProvider.get());
  }

  public static FinancialStatusInteractorFactory create(UseCaseModule module,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<OauthRepository> oauthRepositoryProvider) {
    return new FinancialStatusInteractorFactory(
        module, billingRepositoryProvider, oauthRepositoryProvider);
  }

  public static FinancialStatusInteractor provideFinancialStatusInteractor(
      UseCaseModule useCaseModule, BillingRepository billingRepository,
      OauthRepository oauthRepository) {
    // If the module returns null, this raises NullPointerException with this message.
    return Preconditions.checkNotNull(useCaseModule.provideFinancialStatusInteractor(
        billingRepository, oauthRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
