package com.evdaro.app.di;

import com.evdaro.app.analytics.AdobeConfigWrapper;
import com.evdaro.app.analytics.CoreDataProvider;

import dagger.internal.Preconditions;
import e.a.a_2;

/**
 * Despite its name, this factory supplies a CoreDataProvider, which AppModule builds from an
 * AdobeConfigWrapper.
 */
public final class DeeplinkPresenterFactory implements a_2<CoreDataProvider> {
  private final AppModule module;

  private final a_2<AdobeConfigWrapper> wrapperProvider;

  public DeeplinkPresenterFactory(
      AppModule module, a_2<AdobeConfigWrapper> wrapperProvider) {
    this.module = module;
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public CoreDataProvider get() {
    // The wrapper is requested from its a_2 on every call.
    return provideCoreDataProvider(module, wrapperProvider.get());
  }

  public static DeeplinkPresenterFactory create(
      AppModule module, a_2<AdobeConfigWrapper> wrapperProvider) {
    return new DeeplinkPresenterFactory(module, wrapperProvider);
  }

  public static CoreDataProvider provideCoreDataProvider(
      AppModule instance, AdobeConfigWrapper wrapper) {
    return Preconditions.checkNotNull(
        instance.provideCoreDataProvider(wrapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
