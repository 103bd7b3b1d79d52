/*
 * get() resolves the AEMRepository Provider on every call and hands the repository, with the
 * UseCaseModule, to the static provideGetConfigInteractor. That method has the module build the
 * interactor and throws when the result is null. create() wraps the constructor.
 */
package com.evdaro.app.di;

import com.evdaro.core.aem.AEMRepository;
import com.evdaro.core.aem.usecases.GetConfigInteractor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces a GetConfigInteractor backed by an AEMRepository that comes from an Provider.
 */
public final class GetConfigInteractorFactory implements Provider<GetConfigInteractor> {
  private final UseCaseModule module;

  private final Provider<AEMRepository> repositoryProvider;

  public GetConfigInteractorFactory(
      UseCaseModule module, Provider<AEMRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetConfigInteractor get() {
    return provideGetConfigInteractor(module, repositoryProvider.get());
  }

  public static GetConfigInteractorFactory create(
      UseCaseModule module, Provider<AEMRepository> repositoryProvider) {
    return new GetConfigInteractorFactory(module, repositoryProvider);
  }

  /**
   * Usable with an AEMRepository already in hand. A null from
   * UseCaseModule.provideGetConfigInteractor becomes a NullPointerException carrying the message
   * below.
   */
  public static GetConfigInteractor provideGetConfigInteractor(
      UseCaseModule instance, AEMRepository repository) {
    return Preconditions.checkNotNull(
        instance.provideGetConfigInteractor(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
