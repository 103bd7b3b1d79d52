/*
 * Static provider that has UseCaseModule build a GetAccountServicesInteractor from the account and
 * OAuth repositories, and refuses a null result.
 */
package com.evdaro.app.di;

import com.evdaro.core.account.AccountRepository;
import com.evdaro.core.account.usecases.GetAccountServicesInteractor;
import com.evdaro.core.authentication.OauthRepository;

public final class AccountServicesFactory {
		public static GetAccountServicesInteractor provideAccountServicesInteractor(UseCaseModule useCaseModule, AccountRepository accountRepository, OauthRepository oauthRepository) {
				GetAccountServicesInteractor interactor = useCaseModule.provideGetAccountServicesInteractor(accountRepository, oauthRepository);
				// checkNotNull throws a NullPointerException with this message if the module
				// returned null, so callers never receive null.
				dagger.internal.Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
				return interactor;
		}
}
