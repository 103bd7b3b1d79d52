package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.core.aem.AEMRepository;
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor;
import e.a.a_2;

/**
 * Holds the module and an AEM repository source, both set once in the constructor.
 */
public final class GetDeviceDetailsInteractorFactory implements a_2 {
  private final UseCaseModule module;

  private final a_2<AEMRepository> aemRepositoryProvider;

  public GetDeviceDetailsInteractorFactory(UseCaseModule module,
      a_2<AEMRepository> aemRepositoryProvider) {
    this.module = module;
    this.aemRepositoryProvider = aemRepositoryProvider;
  }

  public static GetDeviceDetailsInteractorFactory create(UseCaseModule module,
      a_2<AEMRepository> aemRepositoryProvider) {
    return new GetDeviceDetailsInteractorFactory(module, aemRepositoryProvider);
  }

  /**
   * Builds directly from a repository the caller already has; the result is null-checked before
   * return.
   */
  public static GetDeviceDetailsInteractor proxyProvideGetDeviceDetailsInteractor(
      UseCaseModule instance, AEMRepository aemRepository) {
    GetDeviceDetailsInteractor getDeviceDetailsInteractor = instance.provideGetDeviceDetailsInteractor(aemRepository);
    Preconditions.checkNotNull(getDeviceDetailsInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return getDeviceDetailsInteractor;
  }

  @Override
  public GetDeviceDetailsInteractor get() {
    // Nothing is stored between calls: each call fetches the repository and goes back to the
    // module.
    return proxyProvideGetDeviceDetailsInteractor(module, aemRepositoryProvider.get());
  }
}
