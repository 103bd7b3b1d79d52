/*
 * Has a UseCaseModule build a GetContractInteractor from an AccountRepository and an
 * OauthRepository, and returns it after a null check.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.core.account.AccountRepository;
import com.evdaro.core.account.usecases.GetContractInteractor;
import com.evdaro.core.authentication.OauthRepository;
import javax.inject.Provider;

public final class GetContractInteractorFactory {
  public static GetContractInteractor proxyProvideGetContractInteractor(UseCaseModule instance,
      AccountRepository accountRepository, OauthRepository oauthRepository) {
    // Arguments go to the module in the order they arrive: the account repository, then the OAuth
    // repository.
    GetContractInteractor getContractInteractor = instance.provideGetContractInteractor(accountRepository, oauthRepository);
    Preconditions.checkNotNull(getContractInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return getContractInteractor;
  }
}
