/*
 * Supplies a StartupChecks object that an AppModule assembles from three interactors: permission
 * preferences, user and config. The factory stores the module and a provider for each interactor,
 * and touches none of them until get(). Each get() pulls one value from every provider and passes
 * them, in that order, to the static helper, which calls providePermissionsManager and throws a
 * NullPointerException if the module returns null.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.app.settings.StartupChecks;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.userpermissions.usecases.PermissionPreferencesInteractor;
import javax.inject.Provider;

public final class PermissionsHolderFactory implements Provider {
  private final AppModule module;

  /**
   * Read once per get(), and nothing is cached.
   */
  private final Provider<PermissionPreferencesInteractor> permissionPreferencesInteractorProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<GetConfigInteractor> getConfigInteractorProvider;

  public PermissionsHolderFactory(AppModule module,
      Provider<PermissionPreferencesInteractor> permissionPreferencesInteractorProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<GetConfigInteractor> getConfigInteractorProvider) {
    this.module = module;
    this.permissionPreferencesInteractorProvider = permissionPreferencesInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.getConfigInteractorProvider = getConfigInteractorProvider;
  }

  public static PermissionsHolderFactory create(AppModule module,
      Provider<PermissionPreferencesInteractor> permissionPreferencesInteractorProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<GetConfigInteractor> getConfigInteractorProvider) {
    return new PermissionsHolderFactory(module, permissionPreferencesInteractorProvider, userInteractorProvider, getConfigInteractorProvider);
  }

  /**
   * Static path for callers that already hold the three interactors. They are passed straight
   * through to providePermissionsManager in the same order.
   */
  public static StartupChecks proxyProvidePermissions(AppModule instance,
      PermissionPreferencesInteractor permissionPreferencesInteractor,
      UserInteractor userInteractor, GetConfigInteractor getConfigInteractor) {
    StartupChecks startupChecks = instance.providePermissionsManager(permissionPreferencesInteractor, userInteractor, getConfigInteractor);
    Preconditions.checkNotNull(startupChecks, "Cannot return null from a non-@Nullable @Provides method");
    return startupChecks;
  }

  @Override
  public StartupChecks get() {
    // Providers are queried left to right, and an exception from any of them stops the call before
    // the module runs.
    return proxyProvidePermissions(module, permissionPreferencesInteractorProvider.get(), userInteractorProvider.get(), getConfigInteractorProvider.get());
  }
}
