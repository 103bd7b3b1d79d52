/*
 * Supplies LoginInteractor instances from a UseCaseModule and an OauthRepository provider. Each
 * get() resolves the repository, and the static provideLoginInteractor then delegates to the
 * module and converts a null result into a NullPointerException.
 */
package com.evdaro.app.di;

import com.evdaro.core.authentication.OauthRepository;
import com.evdaro.core.authentication.usecases.LoginInteractor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginInteractorProvider implements Provider {
  private final UseCaseModule module;

  private final Provider<OauthRepository> oauthRepositoryProvider;

  public LoginInteractorProvider(UseCaseModule module,
      Provider<OauthRepository> oauthRepositoryProvider) {
    this.module = module;
    this.oauthRepositoryProvider = oauthRepositoryProvider;
  }

  public static LoginInteractorProvider create(UseCaseModule module,
      Provider<OauthRepository> oauthRepositoryProvider) {
    return new LoginInteractorProvider(module, oauthRepositoryProvider);
  }

  /**
   * Can be called directly with an existing OauthRepository, bypassing the stored provider; the
   * module is asked on every call.
   */
  public static LoginInteractor provideLoginInteractor(UseCaseModule instance,
      OauthRepository oauthRepository) {
    return Preconditions.checkNotNull(instance.provideLoginInteractor(oauthRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoginInteractor get() {
    return provideLoginInteractor(module, oauthRepositoryProvider.get());
  }
}
