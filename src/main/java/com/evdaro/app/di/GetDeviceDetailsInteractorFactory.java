/*
 * Supplies GetDeviceDetailsInteractor objects. The factory holds a UseCaseModule and a provider of
 * AEMRepository. get() takes a repository from that provider and hands it to the module through
 * the static helper, which throws if the module returns null.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.core.aem.AEMRepository;
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor;
import javax.inject.Provider;

public final class GetDeviceDetailsInteractorFactory implements Provider {
  private final UseCaseModule module;

  private final Provider<AEMRepository> aemRepositoryProvider;

  public GetDeviceDetailsInteractorFactory(UseCaseModule module,
      Provider<AEMRepository> aemRepositoryProvider) {
    this.module = module;
    this.aemRepositoryProvider = aemRepositoryProvider;
  }

  /**
   * Same as the constructor. The provider is stored, not called, so no repository is fetched until
   * get().
   */
  public static GetDeviceDetailsInteractorFactory create(UseCaseModule module,
      Provider<AEMRepository> aemRepositoryProvider) {
    return new GetDeviceDetailsInteractorFactory(module, aemRepositoryProvider);
  }

  public static GetDeviceDetailsInteractor proxyProvideGetDeviceDetailsInteractor(
      UseCaseModule instance, AEMRepository aemRepository) {
    GetDeviceDetailsInteractor getDeviceDetailsInteractor = instance.provideGetDeviceDetailsInteractor(aemRepository);
    Preconditions.checkNotNull(getDeviceDetailsInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return getDeviceDetailsInteractor;
  }

  @Override
  public GetDeviceDetailsInteractor get() {
    // Nothing is cached between calls.
    return proxyProvideGetDeviceDetailsInteractor(module, aemRepositoryProvider.get());
  }
}
