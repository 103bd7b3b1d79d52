/*
 * Supplies GetAccountSubscriptionsInteractor objects that need an AccountRepository and an
 * OauthRepository. The factory keeps a UseCaseModule and a provider for each repository. create
 * and the constructor only store them, so no provider is touched until get(). Each get() takes one
 * value from both providers, calls the module through the static helper, and throws a
 * NullPointerException if the module returns null.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.core.account.AccountRepository;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.authentication.OauthRepository;
import javax.inject.Provider;

public final class GetAccountSubscriptionsInteractorFactory implements Provider {
  private final UseCaseModule module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<OauthRepository> oauthRepositoryProvider;

  public GetAccountSubscriptionsInteractorFactory(UseCaseModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<OauthRepository> oauthRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.oauthRepositoryProvider = oauthRepositoryProvider;
  }

  /**
   * Same as calling the constructor directly.
   */
  public static GetAccountSubscriptionsInteractorFactory create(UseCaseModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<OauthRepository> oauthRepositoryProvider) {
    return new GetAccountSubscriptionsInteractorFactory(module, accountRepositoryProvider, oauthRepositoryProvider);
  }

  public static GetAccountSubscriptionsInteractor proxyProvideGetAccountSubscriptionsInteractor(
      UseCaseModule instance, AccountRepository accountRepository,
      OauthRepository oauthRepository) {
    GetAccountSubscriptionsInteractor getAccountSubscriptionsInteractor = instance.provideGetAccountSubscriptionsInteractor(accountRepository, oauthRepository);
    Preconditions.checkNotNull(getAccountSubscriptionsInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return getAccountSubscriptionsInteractor;
  }

  @Override
  public GetAccountSubscriptionsInteractor get() {
    // The account repository is obtained first, because Java evaluates arguments left to right. An
    // exception from either provider leaves the module uncalled.
    return proxyProvideGetAccountSubscriptionsInteractor(module, accountRepositoryProvider.get(), oauthRepositoryProvider.get());
  }
}
