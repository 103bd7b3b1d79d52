/*
 * Supplies LookupServicesInteractor instances: get() resolves the LookupRepository Provider on
 * each call and passes the repository to the static provideLookupServicesInteractor. That method
 * has UseCaseModule build the interactor and throws on null.
 */
package com.evdaro.app.di;

import com.evdaro.core.sales.LookupRepository;
import com.evdaro.core.sales.usecases.LookupServicesInteractor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LookupServicesFactory implements Provider<LookupServicesInteractor> {
  private final UseCaseModule module;

  private final Provider<LookupRepository> repositoryProvider;

  public LookupServicesFactory(
      UseCaseModule module, Provider<LookupRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LookupServicesInteractor get() {
    return provideLookupServicesInteractor(module, repositoryProvider.get());
  }

  public static LookupServicesFactory create(
      UseCaseModule module, Provider<LookupRepository> repositoryProvider) {
    return new LookupServicesFactory(module, repositoryProvider);
  }

  /**
   * Usable without a factory when a repository is at hand. A null from the module becomes a
   * NullPointerException with the message below.
   */
  public static LookupServicesInteractor provideLookupServicesInteractor(
      UseCaseModule instance, LookupRepository repository) {
    return Preconditions.checkNotNull(
        instance.provideLookupServicesInteractor(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
