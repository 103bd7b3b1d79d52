/*
 * Dagger members injector for BaseActivity. Each static method assigns one dependency to one field
 * of the activity. injectMembers does nothing, so the fields are filled only when callers use the
 * static methods.
 */
package com.evdaro.app.mvp;

import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;
import app.events.bus.EventBus;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.CoreDataProvider;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.ui.deeplinking.DeeplinkIntentBuilder;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;

import dagger.MembersInjector;

public final class BaseMembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Go by the field written, not the method or parameter name: here an AnalyticsTracker is stored
   * in analytics.
   */
  public static void injectSessionManager(BaseActivity instance, AnalyticsTracker sessionManager) {
    instance.analytics = sessionManager;
  }

  public static void injectChatEngagementInteractor(BaseActivity instance, ChatEngagementInteractor chatEngagementInteractor) {
    instance.chatEngagementInteractor = chatEngagementInteractor;
  }

  /**
   * A PlatformHelper is stored in contextManager.
   */
  public static void injectChatRouter(BaseActivity instance, PlatformHelper chatRouter) {
    instance.contextManager = chatRouter;
  }

  /**
   * A CoreDataProvider is stored in coreDataProvider.
   */
  public static void injectUserRepository(BaseActivity instance, CoreDataProvider userRepository) {
    instance.coreDataProvider = userRepository;
  }

  public static void injectEventTracker(BaseActivity instance, EventBus eventTracker) {
    instance.eventBus = eventTracker;
  }

  public static void injectDeepLinkRouter(BaseActivity instance,
      DeeplinkIntentBuilder deepLinkRouter) {
    instance.intentHelper = deepLinkRouter;
  }

  /**
   * A Moshi instance is stored in the moshi field.
   */
  public static void injectImageLoader(BaseActivity instance, Moshi imageLoader) {
    instance.moshi = imageLoader;
  }

  public static void injectSharedPreferences(BaseActivity instance,
      SharedPreferences sharedPreferences) {
    instance.prefs = sharedPreferences;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Members are set through the static inject methods.
  }
}
