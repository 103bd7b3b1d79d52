/*
 * Supplies GetAccountDigitalRightsInteractor instances: get() pulls an AccountRepository from the
 * stored Provider and passes it, with the AppModule, to the static
 * provideAccountDigitalRightsInteractor. That method asks the module to build the interactor and
 * throws if the result is null. create() is a static shorthand for the constructor.
 */
package com.evdaro.app.di;

import com.evdaro.core.account.AccountRepository;
import com.evdaro.core.account.usecases.GetAccountDigitalRightsInteractor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountDigitalRightsInteractorFactory implements Provider<GetAccountDigitalRightsInteractor> {
  private final AppModule module;

  private final Provider<AccountRepository> repositoryProvider;

  public AccountDigitalRightsInteractorFactory(
      AppModule module, Provider<AccountRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAccountDigitalRightsInteractor get() {
    // The AccountRepository is requested from its Provider on each call, before the module builds the
    // interactor.
    return provideAccountDigitalRightsInteractor(module, repositoryProvider.get());
  }

  public static AccountDigitalRightsInteractorFactory create(
      AppModule module, Provider<AccountRepository> repositoryProvider) {
    return new AccountDigitalRightsInteractorFactory(module, repositoryProvider);
  }

  /**
   * Usable without a factory instance when the repository is already at hand. A null from the
   * module ends in a NullPointerException carrying the message below, so a null interactor never
   * reaches the caller.
   */
  public static GetAccountDigitalRightsInteractor provideAccountDigitalRightsInteractor(
      AppModule instance, AccountRepository repository) {
    return Preconditions.checkNotNull(
        instance.provideAccountDigitalRightsInteractor(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
