/*
 * Supplies a ResourceHelper from an AppModule. get() calls the static provideLocalStore, which
 * obtains it from the module's provideResourceStringManager and rejects a null result with
 * NullPointerException.
 */
package com.evdaro.app.di;

import com.evdaro.app.resources.ResourceHelper;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocalStoreProvider implements Provider {
  private final AppModule module;

  public LocalStoreProvider(AppModule module) {
    this.module = module;
  }

  public static LocalStoreProvider create(AppModule module) {
    return new LocalStoreProvider(module);
  }

  /**
   * No dependencies are needed; the module alone decides what is returned.
   */
  public static ResourceHelper provideLocalStore(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideResourceStringManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ResourceHelper get() {
    return provideLocalStore(module);
  }
}
