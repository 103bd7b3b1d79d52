package com.evdaro.app.provider;

import com.evdaro.app.settings.StartupChecks;

import org.jetbrains.annotations.NotNull;

public final class PrefProviderInjector implements c.a_2<PrefProvider> {
  /**
   * Assigns the field directly, replacing any value already set.
   */
  public static void injectPrefs(@NotNull final PrefProvider instance, final StartupChecks dependencies) {
    instance.dependencies = dependencies;
  }
}
