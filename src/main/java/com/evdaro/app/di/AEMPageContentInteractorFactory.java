/*
 * Supplies AEMPageContentInteractor objects on demand. create stores a UseCaseModule with a
 * provider of AEMRepository, and each get() takes a repository from that provider and hands it to
 * the module through the static null-checked helper.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.core.aem.AEMRepository;
import com.evdaro.core.aem.usecases.AEMPageContentInteractor;
import javax.inject.Provider;

public final class AEMPageContentInteractorFactory implements Provider {
  private final UseCaseModule module;

  /**
   * Read once per get(), so this provider's own behaviour decides whether successive interactors
   * share a repository.
   */
  private final Provider<AEMRepository> aemRepositoryProvider;

  public AEMPageContentInteractorFactory(UseCaseModule module,
      Provider<AEMRepository> aemRepositoryProvider) {
    this.module = module;
    this.aemRepositoryProvider = aemRepositoryProvider;
  }

  public static AEMPageContentInteractorFactory create(UseCaseModule module,
      Provider<AEMRepository> aemRepositoryProvider) {
    return new AEMPageContentInteractorFactory(module, aemRepositoryProvider);
  }

  public static AEMPageContentInteractor proxyProvideAEMPageContentInteractor(UseCaseModule instance,
      AEMRepository aemRepository) {
    AEMPageContentInteractor aemPageContentInteractor = instance.provideAEMPageContentInteractor(aemRepository);
    Preconditions.checkNotNull(aemPageContentInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return aemPageContentInteractor;
  }

  @Override
  public AEMPageContentInteractor get() {
    // No result is kept, so every call runs the module method again.
    return proxyProvideAEMPageContentInteractor(module, aemRepositoryProvider.get());
  }
}
