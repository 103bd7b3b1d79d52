/*
 * Assigns the given StartupChecks object to the PrefProvider's dependencies field, replacing any
 * earlier value.
 */
package com.evdaro.app.provider;

import com.evdaro.app.settings.StartupChecks;

import org.jetbrains.annotations.NotNull;

public final class PrefProviderInjector {
  public static void injectPrefs(@NotNull final PrefProvider instance, final StartupChecks dependencies) {
    instance.dependencies = dependencies;
  }
}
