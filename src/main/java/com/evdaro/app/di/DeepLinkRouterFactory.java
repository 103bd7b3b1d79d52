package com.evdaro.app.di;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.ui.deeplinking.DeeplinkIntentBuilder;
import com.evdaro.app.ui.deeplinking.DeepLinkRouter;

import dagger.internal.Preconditions;
import e.a.a_2;

/**
 * Produces a DeepLinkRouter, but the module method it calls is named provideDeepLinkHandler, so
 * search for that name when tracing the binding.
 */
public final class DeepLinkRouterFactory implements a_2<DeepLinkRouter> {
  private final AppModule module;

  private final a_2<DeeplinkIntentBuilder> deeplinkIntentBuilderProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  public DeepLinkRouterFactory(
      AppModule module,
      a_2<DeeplinkIntentBuilder> deeplinkIntentBuilderProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.deeplinkIntentBuilderProvider = deeplinkIntentBuilderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public DeepLinkRouter get() {
    // The intent builder and the analytics tracker are both requested on each get(), in that
    // order, matching the module's parameters.
    return provideDeepLinkHandler(
        module, deeplinkIntentBuilderProvider.get(), analyticsTrackerProvider.get());
  }

  public static DeepLinkRouterFactory create(
      AppModule module,
      a_2<DeeplinkIntentBuilder> deeplinkIntentBuilderProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider) {
    return new DeepLinkRouterFactory(
        module, deeplinkIntentBuilderProvider, analyticsTrackerProvider);
  }

  public static DeepLinkRouter provideDeepLinkHandler(
      AppModule instance,
      DeeplinkIntentBuilder deeplinkIntentBuilder,
      AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNull(
        instance.provideDeepLinkHandler(deeplinkIntentBuilder, analyticsTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
