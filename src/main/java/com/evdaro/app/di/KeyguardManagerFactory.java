/*
 * Supplies the KeyguardManager held by an AppModule. get() forwards the stored module to the
 * static helper, which calls provideKeyguardManager and throws a NullPointerException if it
 * returns null.
 */
package com.evdaro.app.di;

import android.app.KeyguardManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class KeyguardManagerFactory implements Provider {
  private final AppModule module;

  public KeyguardManagerFactory(AppModule module) {
    this.module = module;
  }

  public static KeyguardManagerFactory create(AppModule module) {
    return new KeyguardManagerFactory(module);
  }

  public static KeyguardManager proxyProvideKeyguardManager(AppModule instance) {
    KeyguardManager keyguardManager = instance.provideKeyguardManager();
    Preconditions.checkNotNull(keyguardManager, "Cannot return null from a non-@Nullable @Provides method");
    return keyguardManager;
  }

  @Override
  public KeyguardManager get() {
    // The module is asked again on every call.
    return proxyProvideKeyguardManager(module);
  }
}
