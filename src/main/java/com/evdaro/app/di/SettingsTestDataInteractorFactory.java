/*
 * Has a UseCaseModule build a SettingsTestDataInteractor from a SettingsRepository, and returns it
 * after checking that it is not null.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.core.settings.SettingsRepository;
import com.evdaro.core.settings.usecases.SettingsTestDataInteractor;
import javax.inject.Provider;

public final class SettingsTestDataInteractorFactory {
  public static SettingsTestDataInteractor proxyProvideSettingsTestDataInteractor(
      UseCaseModule instance, SettingsRepository settingsRepository) {
    SettingsTestDataInteractor settingsTestDataInteractor = instance.provideSettingsTestDataInteractor(settingsRepository);
    // Null from the module throws here instead of reaching the caller.
    Preconditions.checkNotNull(settingsTestDataInteractor, "Cannot return null from a non-@Nullable @Provides method");
    return settingsTestDataInteractor;
  }
}
