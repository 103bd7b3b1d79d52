package com.evdaro.app.di;

import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.validation.InputValidator;

import c.b.b_2;
import e.a.a_2;

public final class LookupDevicesFactory {
  /**
   * Builds an InputValidator from AppModule.provideStringFormatter and a ResourceHelper supplied
   * by the caller, using no instance state.
   */
  public static InputValidator get(AppModule module, ResourceHelper resourceHelper) {
    return b_2.c(
        module.provideStringFormatter(resourceHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
