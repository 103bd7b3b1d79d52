/*
 * Supplies DeeplinkIntentBuilder objects from an AppModule. The factory needs no other dependency,
 * so get() forwards the stored module to the static helper, which calls
 * provideDeepLinkIntentHelper and rejects null.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.app.ui.deeplinking.DeeplinkIntentBuilder;
import javax.inject.Provider;

public final class DeeplinkHandlerFactory implements Provider {
  private final AppModule module;

  public DeeplinkHandlerFactory(AppModule module) {
    this.module = module;
  }

  public static DeeplinkHandlerFactory create(AppModule module) {
    return new DeeplinkHandlerFactory(module);
  }

  public static DeeplinkIntentBuilder proxyProvideDeepLinkIntentHelper(AppModule instance) {
    DeeplinkIntentBuilder deeplinkIntentBuilder = instance.provideDeepLinkIntentHelper();
    Preconditions.checkNotNull(deeplinkIntentBuilder, "Cannot return null from a non-@Nullable @Provides method");
    return deeplinkIntentBuilder;
  }

  @Override
  public DeeplinkIntentBuilder get() {
    // Each call asks the module anew, and this class keeps no builder between calls.
    return proxyProvideDeepLinkIntentHelper(module);
  }
}
