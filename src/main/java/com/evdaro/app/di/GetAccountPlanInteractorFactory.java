/*
 * Asks a UseCaseModule for a GetAccountPlanInteractor built from an AccountRepository and an
 * OauthRepository, and returns it only if it is not null.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.core.account.AccountRepository;
import com.evdaro.core.account.usecases.GetAccountPlanInteractor;
import com.evdaro.core.authentication.OauthRepository;
import javax.inject.Provider;

public final class GetAccountPlanInteractorFactory {
  public static GetAccountPlanInteractor proxyProvideGetAccountPlanInteractor(UseCaseModule instance,
      AccountRepository accountRepository, OauthRepository oauthRepository) {
    GetAccountPlanInteractor getAccountPlanInteractor = instance.provideGetAccountPlanInteractor(accountRepository, oauthRepository);
    // A null result ends the call with a NullPointerException instead of returning.
    Preconditions.checkNotNull(getAccountPlanInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return getAccountPlanInteractor;
  }
}
