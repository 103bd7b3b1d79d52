/*
 * Supplies LookupEligibilityInteractor instances that UseCaseModule builds from a LookupRepository
 * and an OauthRepository. Both repositories are held as Providers and resolved only when get()
 * runs. The static provideLookupEligibilityInteractor does the module call and rejects a null
 * result. Nothing is cached, so repeated get() calls repeat both lookups and the construction.
 */
package com.evdaro.app.di;

import com.evdaro.core.authentication.OauthRepository;
import com.evdaro.core.sales.LookupRepository;
import com.evdaro.core.sales.usecases.LookupEligibilityInteractor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LookupEligibilityFactory implements Provider<LookupEligibilityInteractor> {
  /**
   * The same UseCaseModule instance builds the interactor on every get().
   */
  private final UseCaseModule module;

  private final Provider<LookupRepository> repositoryProvider;

  private final Provider<OauthRepository> oauthRepositoryProvider;

  public LookupEligibilityFactory(
      UseCaseModule module,
      Provider<LookupRepository> repositoryProvider,
      Provider<OauthRepository> oauthRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.oauthRepositoryProvider = oauthRepositoryProvider;
  }

  @Override
  public LookupEligibilityInteractor get() {
    // Both Provider lookups run on every get(), repository first and OAuth repository second, matching
    // the module method's parameter order.
    return provideLookupEligibilityInteractor(
        module, repositoryProvider.get(), oauthRepositoryProvider.get());
  }

  public static LookupEligibilityFactory create(
      UseCaseModule module,
      Provider<LookupRepository> repositoryProvider,
      Provider<OauthRepository> oauthRepositoryProvider) {
    return new LookupEligibilityFactory(module, repositoryProvider, oauthRepositoryProvider);
  }

  /**
   * Direct path for callers that already hold both repositories; they must pass them in the same
   * order the module expects. A null from the module raises a NullPointerException with the
   * message below.
   */
  public static LookupEligibilityInteractor provideLookupEligibilityInteractor(
      UseCaseModule instance, LookupRepository repository, OauthRepository oauthRepository) {
    return Preconditions.checkNotNull(
        instance.provideLookupEligibilityInteractor(repository, oauthRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
