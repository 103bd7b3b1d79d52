/*
 * Supplies a BiometricAuthHelper from AppModule.provideBiometricsHelper, using a
 * FingerprintManagerCompat and a KeyguardManager obtained from two providers. get() resolves the
 * fingerprint manager first and the KeyguardManager second. The static provideLoginScreen then
 * delegates to the module and throws NullPointerException if it returns null.
 */
package com.evdaro.app.di;

import android.app.KeyguardManager;

import com.evdaro.app.ui.login.BiometricAuthHelper;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginScreenProvider implements Provider {
  private final AppModule module;

  /**
   * Supplies the androidx FingerprintManagerCompat; the parameter that receives its value is named
   * deviceUtils.
   */
  private final Provider<androidx.core.hardware.fingerprint.FingerprintManagerCompat> deviceProvider;

  private final Provider<KeyguardManager> keyguardManagerProvider;

  public LoginScreenProvider(AppModule module, Provider<androidx.core.hardware.fingerprint.FingerprintManagerCompat> deviceProvider,
      Provider<KeyguardManager> keyguardManagerProvider) {
    this.module = module;
    this.deviceProvider = deviceProvider;
    this.keyguardManagerProvider = keyguardManagerProvider;
  }

  public static LoginScreenProvider create(AppModule module,
      Provider<androidx.core.hardware.fingerprint.FingerprintManagerCompat> deviceProvider,
      Provider<KeyguardManager> keyguardManagerProvider) {
    return new LoginScreenProvider(module, deviceProvider, keyguardManagerProvider);
  }

  public static BiometricAuthHelper provideLoginScreen(AppModule instance,
      androidx.core.hardware.fingerprint.FingerprintManagerCompat deviceUtils, KeyguardManager keyguardManager) {
    return Preconditions.checkNotNull(instance.provideBiometricsHelper(deviceUtils, keyguardManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Resolves both providers on every call and stores nothing.
   */
  @Override
  public BiometricAuthHelper get() {
    return provideLoginScreen(module, deviceProvider.get(), keyguardManagerProvider.get());
  }
}
