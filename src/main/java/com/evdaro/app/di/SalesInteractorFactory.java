/*
 * Supplies SalesInteractor objects. A UseCaseModule and a SalesRepository provider are stored at
 * construction. Each get() fetches a repository from the provider and passes it through the static
 * helper, which calls provideSalesInteractor and rejects a null result.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.core.sales.SalesRepository;
import com.evdaro.core.sales.usecases.SalesInteractor;
import javax.inject.Provider;

public final class SalesInteractorFactory implements Provider {
  private final UseCaseModule module;

  private final Provider<SalesRepository> salesRepositoryProvider;

  public SalesInteractorFactory(UseCaseModule module,
      Provider<SalesRepository> salesRepositoryProvider) {
    this.module = module;
    this.salesRepositoryProvider = salesRepositoryProvider;
  }

  public static SalesInteractorFactory create(UseCaseModule module,
      Provider<SalesRepository> salesRepositoryProvider) {
    return new SalesInteractorFactory(module, salesRepositoryProvider);
  }

  /**
   * Lets code that already holds a repository skip the provider step.
   */
  public static SalesInteractor proxyProvideSalesInteractor(UseCaseModule instance,
      SalesRepository salesRepository) {
    SalesInteractor salesInteractor = instance.provideSalesInteractor(salesRepository);
    Preconditions.checkNotNull(salesInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return salesInteractor;
  }

  @Override
  public SalesInteractor get() {
    // No result is cached, so the module runs on every call.
    return proxyProvideSalesInteractor(module, salesRepositoryProvider.get());
  }
}
