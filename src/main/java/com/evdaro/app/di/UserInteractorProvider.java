/*
 * Supplies UserInteractor instances from a UseCaseModule and providers of UserRepository,
 * AccountRepository and OauthRepository. get() resolves the three repositories in that order and
 * hands them to the static provideUserInteractor. That method delegates to the module's
 * provideUserInteractor and throws NullPointerException if it returns null. The static method can
 * also be called on its own when the repositories are already available.
 */
package com.evdaro.app.di;

import com.evdaro.core.account.AccountRepository;
import com.evdaro.core.authentication.OauthRepository;
import com.evdaro.core.authentication.UserRepository;
import com.evdaro.core.authentication.usecases.UserInteractor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserInteractorProvider implements Provider {
  private final UseCaseModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<OauthRepository> oauthRepositoryProvider;

  public UserInteractorProvider(UseCaseModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<OauthRepository> oauthRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.oauthRepositoryProvider = oauthRepositoryProvider;
  }

  /**
   * Only wraps the constructor; none of the three providers is queried until get() runs.
   */
  public static UserInteractorProvider create(UseCaseModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<OauthRepository> oauthRepositoryProvider) {
    return new UserInteractorProvider(module, userRepositoryProvider, accountRepositoryProvider, oauthRepositoryProvider);
  }

  public static UserInteractor provideUserInteractor(UseCaseModule instance,
      UserRepository userRepository, AccountRepository accountRepository,
      OauthRepository oauthRepository) {
    return Preconditions.checkNotNull(instance.provideUserInteractor(userRepository, accountRepository, oauthRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Nothing is cached, so each call asks all three providers and the module again; an exception
   * from any provider stops the call before the module is reached.
   */
  @Override
  public UserInteractor get() {
    return provideUserInteractor(module, userRepositoryProvider.get(), accountRepositoryProvider.get(), oauthRepositoryProvider.get());
  }
}
