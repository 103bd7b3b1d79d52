/*
 * Supplies a DeepLinkRouter built by AppModule from a DeeplinkIntentBuilder and an
 * AnalyticsTracker. Both arrive through Providers held as fields. get() resolves them and calls
 * the static provideDeepLinkHandler, which delegates to the module and rejects a null result. No
 * router is cached, so each get() repeats both lookups.
 */
package com.evdaro.app.di;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.ui.deeplinking.DeeplinkIntentBuilder;
import com.evdaro.app.ui.deeplinking.DeepLinkRouter;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeepLinkRouterFactory implements Provider<DeepLinkRouter> {
  private final AppModule module;

  private final Provider<DeeplinkIntentBuilder> deeplinkIntentBuilderProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public DeepLinkRouterFactory(
      AppModule module,
      Provider<DeeplinkIntentBuilder> deeplinkIntentBuilderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.deeplinkIntentBuilderProvider = deeplinkIntentBuilderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public DeepLinkRouter get() {
    // The intent builder Provider is resolved before the tracker Provider. If the first throws,
    // the second is never asked.
    return provideDeepLinkHandler(
        module, deeplinkIntentBuilderProvider.get(), analyticsTrackerProvider.get());
  }

  public static DeepLinkRouterFactory create(
      AppModule module,
      Provider<DeeplinkIntentBuilder> deeplinkIntentBuilderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new DeepLinkRouterFactory(
        module, deeplinkIntentBuilderProvider, analyticsTrackerProvider);
  }

  /**
   * Direct path for callers that already hold both dependencies. A null from the module raises a
   * NullPointerException with the message below.
   */
  public static DeepLinkRouter provideDeepLinkHandler(
      AppModule instance,
      DeeplinkIntentBuilder deeplinkIntentBuilder,
      AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNull(
        instance.provideDeepLinkHandler(deeplinkIntentBuilder, analyticsTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
