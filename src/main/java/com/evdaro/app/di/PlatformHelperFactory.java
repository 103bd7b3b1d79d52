/*
 * Supplies the PlatformHelper that AppModule.provideAppResources returns. get() routes through the
 * static provideAppResources, which throws a NullPointerException instead of returning null.
 */
package com.evdaro.app.di;

import com.evdaro.app.resources.PlatformHelper;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlatformHelperFactory implements Provider<PlatformHelper> {
  private final AppModule module;

  public PlatformHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PlatformHelper get() {
    return provideAppResources(module);
  }

  public static PlatformHelperFactory create(AppModule module) {
    return new PlatformHelperFactory(module);
  }

  public static PlatformHelper provideAppResources(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAppResources(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
