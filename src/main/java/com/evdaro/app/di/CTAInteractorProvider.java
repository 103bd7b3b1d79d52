/*
 * Supplies CTAInteractor instances. get() takes a CTARepository from its provider and passes it,
 * with the stored UseCaseModule, to the static provideCTAInteractor, which delegates to the module
 * and turns a null result into a NullPointerException.
 */
package com.evdaro.app.di;

import com.evdaro.core.cta.CTARepository;
import com.evdaro.core.cta.usecases.CTAInteractor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CTAInteractorProvider implements Provider {
  private final UseCaseModule module;

  private final Provider<CTARepository> ctaRepositoryProvider;

  public CTAInteractorProvider(UseCaseModule module,
      Provider<CTARepository> ctaRepositoryProvider) {
    this.module = module;
    this.ctaRepositoryProvider = ctaRepositoryProvider;
  }

  public static CTAInteractorProvider create(UseCaseModule module,
      Provider<CTARepository> ctaRepositoryProvider) {
    return new CTAInteractorProvider(module, ctaRepositoryProvider);
  }

  /**
   * The parameter is named installAssistRepository, but it is the CTARepository and is handed
   * straight to provideCTAInteractor.
   */
  public static CTAInteractor provideCTAInteractor(UseCaseModule instance,
      CTARepository installAssistRepository) {
    return Preconditions.checkNotNull(instance.provideCTAInteractor(installAssistRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CTAInteractor get() {
    return provideCTAInteractor(module, ctaRepositoryProvider.get());
  }
}
