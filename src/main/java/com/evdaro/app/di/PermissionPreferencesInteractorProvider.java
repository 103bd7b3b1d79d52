/*
 * Supplies PermissionPreferencesInteractor instances. get() takes a
 * PermissionPreferencesRepository from its provider and passes it, with the stored UseCaseModule,
 * to the static providePermissionPreferencesInteractor, which delegates to the module and throws
 * NullPointerException on a null result.
 */
package com.evdaro.app.di;

import com.evdaro.core.userpermissions.PermissionPreferencesRepository;
import com.evdaro.core.userpermissions.usecases.PermissionPreferencesInteractor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PermissionPreferencesInteractorProvider implements Provider {
  private final UseCaseModule module;

  /**
   * Queried once per get() call; this class never holds the repository it returns.
   */
  private final Provider<PermissionPreferencesRepository> repositoryProvider;

  public PermissionPreferencesInteractorProvider(UseCaseModule module,
      Provider<PermissionPreferencesRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static PermissionPreferencesInteractorProvider create(UseCaseModule module,
      Provider<PermissionPreferencesRepository> repositoryProvider) {
    return new PermissionPreferencesInteractorProvider(module, repositoryProvider);
  }

  /**
   * Static, so it can be used with a repository that already exists; its only added behaviour is
   * the non-null check.
   */
  public static PermissionPreferencesInteractor providePermissionPreferencesInteractor(
      UseCaseModule instance, PermissionPreferencesRepository repository) {
    return Preconditions.checkNotNull(instance.providePermissionPreferencesInteractor(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PermissionPreferencesInteractor get() {
    return providePermissionPreferencesInteractor(module, repositoryProvider.get());
  }
}
