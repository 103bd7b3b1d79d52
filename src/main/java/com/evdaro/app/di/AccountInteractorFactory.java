/*
 * Supplies AccountInteractor objects built from an AccountRepository and an OauthRepository. The
 * factory holds a UseCaseModule and one provider per repository. get() draws a value from each
 * provider and passes both to the static helper, which calls the module and rejects null. Callers
 * that already hold the two repositories can use the static helper without an instance.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.core.account.AccountRepository;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.authentication.OauthRepository;
import javax.inject.Provider;

public final class AccountInteractorFactory implements Provider {
  private final UseCaseModule module;

  /**
   * Queried on every get(), and nothing is cached here.
   */
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<OauthRepository> oauthRepositoryProvider;

  public AccountInteractorFactory(UseCaseModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<OauthRepository> oauthRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.oauthRepositoryProvider = oauthRepositoryProvider;
  }

  public static AccountInteractorFactory create(UseCaseModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<OauthRepository> oauthRepositoryProvider) {
    return new AccountInteractorFactory(module, accountRepositoryProvider, oauthRepositoryProvider);
  }

  public static AccountInteractor proxyProvideAccountInteractor(UseCaseModule instance,
      AccountRepository accountRepository, OauthRepository oauthRepository) {
    AccountInteractor accountInteractor = instance.provideAccountInteractor(accountRepository, oauthRepository);
    Preconditions.checkNotNull(accountInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return accountInteractor;
  }

  @Override
  public AccountInteractor get() {
    // Java evaluates arguments left to right, so the account repository is fetched before the
    // OAuth one.
    return proxyProvideAccountInteractor(module, accountRepositoryProvider.get(), oauthRepositoryProvider.get());
  }
}
