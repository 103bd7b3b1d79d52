/*
 * Static provider that has UseCaseModule build a GetAccountUpgradeEligibilityInteractor from the
 * account and OAuth repositories, and refuses a null result.
 */
package com.evdaro.app.di;

import com.evdaro.core.account.AccountRepository;
import com.evdaro.core.account.usecases.GetAccountUpgradeEligibilityInteractor;
import com.evdaro.core.authentication.OauthRepository;

public final class AccountUpgradeEligibilityFactory {

	public static GetAccountUpgradeEligibilityInteractor provideAccountUpgradeEligibilityInteractor(UseCaseModule useCaseModule, AccountRepository accountRepository, OauthRepository oauthRepository) {
		GetAccountUpgradeEligibilityInteractor interactor = useCaseModule.provideGetAccountUpgradeEligibilityInteractor(accountRepository, oauthRepository);
		// Throws a NullPointerException with this message when the module returns null, so the
		// caller never gets null.
		dagger.internal.Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
		return interactor;
	}
}
