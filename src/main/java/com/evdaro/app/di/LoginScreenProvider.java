package com.evdaro.app.di;

import android.app.KeyguardManager;

import com.evdaro.app.ui.login.BiometricAuthHelper;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a BiometricAuthHelper from the module's provideBiometricsHelper, given a device
 * dependency and the KeyguardManager.
 */
public final class LoginScreenProvider implements Provider {
  private final AppModule module;

  private final Provider<a.g.f.a.a_2> deviceProvider;

  private final Provider<KeyguardManager> keyguardManagerProvider;

  public LoginScreenProvider(AppModule module, Provider<a.g.f.a.a_2> deviceProvider,
      Provider<KeyguardManager> keyguardManagerProvider) {
    this.module = module;
    this.deviceProvider = deviceProvider;
    this.keyguardManagerProvider = keyguardManagerProvider;
  }

  public static LoginScreenProvider create(AppModule module,
      Provider<a.g.f.a.a_2> deviceProvider,
      Provider<KeyguardManager> keyguardManagerProvider) {
    return new LoginScreenProvider(module, deviceProvider, keyguardManagerProvider);
  }

  public static BiometricAuthHelper provideLoginScreen(AppModule instance,
      a.g.f.a.a_2 deviceUtils, KeyguardManager keyguardManager) {
    // A null helper from the module throws NullPointerException with this message rather than
    // being injected.
    return Preconditions.checkNotNull(instance.provideBiometricsHelper(deviceUtils, keyguardManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BiometricAuthHelper get() {
    return provideLoginScreen(module, deviceProvider.get(), keyguardManagerProvider.get());
  }
}
