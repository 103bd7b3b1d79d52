/*
 * Supplies GetDevicePaymentOptionsInteractor objects on request. A UseCaseModule and an
 * AEMRepository provider are captured at construction. Each get() fetches a repository from the
 * provider and routes it through the static helper, which calls the module and turns a null result
 * into a NullPointerException.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.core.aem.AEMRepository;
import com.evdaro.core.aem.usecases.GetDevicePaymentOptionsInteractor;
import javax.inject.Provider;

public final class GetDevicePaymentOptionsInteractorFactory implements Provider {
  private final UseCaseModule module;

  private final Provider<AEMRepository> aemRepositoryProvider;

  public GetDevicePaymentOptionsInteractorFactory(UseCaseModule module,
      Provider<AEMRepository> aemRepositoryProvider) {
    this.module = module;
    this.aemRepositoryProvider = aemRepositoryProvider;
  }

  public static GetDevicePaymentOptionsInteractorFactory create(UseCaseModule module,
      Provider<AEMRepository> aemRepositoryProvider) {
    return new GetDevicePaymentOptionsInteractorFactory(module, aemRepositoryProvider);
  }

  /**
   * Callable without a factory instance when the repository is already at hand.
   */
  public static GetDevicePaymentOptionsInteractor proxyProvideGetDevicePaymentOptionsInteractor(
      UseCaseModule instance, AEMRepository aemRepository) {
    GetDevicePaymentOptionsInteractor getDevicePaymentOptionsInteractor = instance.provideGetDevicePaymentOptionsInteractor(aemRepository);
    Preconditions.checkNotNull(getDevicePaymentOptionsInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return getDevicePaymentOptionsInteractor;
  }

  @Override
  public GetDevicePaymentOptionsInteractor get() {
    // The module method runs again on every call, and this class keeps no earlier result.
    return proxyProvideGetDevicePaymentOptionsInteractor(module, aemRepositoryProvider.get());
  }
}
