/*
 * Stateless static helper that asks AppModule for an InputValidator built from the given
 * ResourceHelper. It throws a NullPointerException with the message below if the module returns
 * null.
 */
package com.evdaro.app.di;

import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.validation.InputValidator;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LookupDevicesFactory {
  public static InputValidator get(AppModule module, ResourceHelper resourceHelper) {
    return Preconditions.checkNotNull(
        module.provideStringFormatter(resourceHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
