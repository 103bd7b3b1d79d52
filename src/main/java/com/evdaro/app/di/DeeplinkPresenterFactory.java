/*
 * Supplies a CoreDataProvider that AppModule builds from an AdobeConfigWrapper. The wrapper comes
 * from a Provider field, and get() routes it through the static provideCoreDataProvider, which
 * throws if the module returns null.
 */
package com.evdaro.app.di;

import com.evdaro.app.analytics.AdobeConfigWrapper;
import com.evdaro.app.analytics.CoreDataProvider;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeeplinkPresenterFactory implements Provider<CoreDataProvider> {
  private final AppModule module;

  private final Provider<AdobeConfigWrapper> wrapperProvider;

  public DeeplinkPresenterFactory(
      AppModule module, Provider<AdobeConfigWrapper> wrapperProvider) {
    this.module = module;
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public CoreDataProvider get() {
    // The wrapper is requested from its Provider on every call.
    return provideCoreDataProvider(module, wrapperProvider.get());
  }

  public static DeeplinkPresenterFactory create(
      AppModule module, Provider<AdobeConfigWrapper> wrapperProvider) {
    return new DeeplinkPresenterFactory(module, wrapperProvider);
  }

  /**
   * Skips the Provider entirely when the caller already has a wrapper. The module's null result
   * becomes a NullPointerException with the message below.
   */
  public static CoreDataProvider provideCoreDataProvider(
      AppModule instance, AdobeConfigWrapper wrapper) {
    return Preconditions.checkNotNull(
        instance.provideCoreDataProvider(wrapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
