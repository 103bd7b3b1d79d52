/*
 * Static helpers that each write one injected value straight into a SettingsPresenter field. They
 * assign directly with no checks, so the target fields must be accessible from this package.
 */
package com.evdaro.app.ui.settings;

import com.evdaro.app.analytics.AdobeConfigWrapper;
import com.evdaro.app.analytics.CoreDataProvider;
import com.evdaro.app.ui.login.BiometricAuthHelper;

public final class SettingsPresenter_MembersInjector {
  public static void injectNavigator(SettingsPresenter instance,
      AdobeConfigWrapper adobeConfigWrapper) {
    instance.adobeConfigWrapper = adobeConfigWrapper;
  }

  public static void injectLoginRouter(SettingsPresenter instance,
      BiometricAuthHelper biometricAuthHelper) {
    instance.biometricsHelper = biometricAuthHelper;
  }

  public static void injectCallbacks(SettingsPresenter instance, CoreDataProvider coreDataProvider) {
    instance.coreDataProvider = coreDataProvider;
  }
}
