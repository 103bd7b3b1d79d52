/*
 * Exposes only a static helper that obtains an EbillInteractor from
 * UseCaseModule.provideEbillInteractor with the given account and OAuth repositories, throwing
 * NullPointerException if the module returns null.
 */
package com.evdaro.app.di;

import com.evdaro.core.account.AccountRepository;
import com.evdaro.core.account.usecases.EbillInteractor;
import com.evdaro.core.authentication.OauthRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EbillInteractorFactory {
  public static EbillInteractor provideEbillInteractor(UseCaseModule useCaseModule,
      AccountRepository repository, OauthRepository oauth) {
    return Preconditions.checkNotNull(useCaseModule.provideEbillInteractor(repository, oauth),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
