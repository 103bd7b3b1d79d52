/*
 * Fourteen static helpers, each writing one collaborator straight into a field of a
 * GetMessageService. They share no state and touch separate fields, so they can run in any order.
 * None of them checks for null, and calling one again overwrites the earlier value. The method
 * name does not always match the field written: injectAnalytics fills settings and
 * injectNotificationManager fills builder, so go by each body.
 */
package com.evdaro.app.ui.support.chat;

import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.chat.usecases.TouchCommerceInteractor;
import com.evdaro.data.support.chat.ChatDatabase;

public final class GetMessageServiceMembersInjector {

  public static void injectAccountInteractor(GetMessageService instance, AccountInteractor accountInteractor) {
    instance.accountInteractor = accountInteractor;
  }

  public static void injectAnalytics(GetMessageService instance, AnalyticsTracker settings) {
    instance.settings = settings;
  }

  /**
   * The reference itself is stored, so the service and whoever supplied the builder hold the same
   * mutable NotificationCompat.Builder, and changes made by either are seen by both.
   */
  public static void injectNotificationManager(GetMessageService instance, androidx.core.app.NotificationCompat.Builder notificationBuilder) {
    instance.builder = notificationBuilder;
  }

  public static void injectChatEngagementInteractor(GetMessageService instance, ChatEngagementInteractor interactor) {
    instance.chatEngagementInteractor = interactor;
  }

  public static void injectGetConfigInteractor(GetMessageService instance, GetConfigInteractor interactor) {
    instance.configInteractor = interactor;
  }

  public static void injectDatapass2IEInteractor(GetMessageService instance, Datapass2IEInteractor datapass2IEInteractor) {
    instance.datapass2IEInteractor = datapass2IEInteractor;
  }

  public static void injectSessionStore(GetMessageService instance, app.events.bus.EventBus sessionStore) {
    instance.eventBus = sessionStore;
  }

  public static void injectLoginInteractor(GetMessageService instance, LoginInteractor loginInteractor) {
    instance.loginInteractor = loginInteractor;
  }

  public static void injectNetworkClient(GetMessageService instance, Moshi networkClient) {
    instance.moshi = networkClient;
  }

  /**
   * The SharedPreferences object is kept by reference in prefs, so the service sees whatever other
   * users of the same instance write to it.
   */
  public static void injectSharedPreferences(GetMessageService instance, SharedPreferences sharedPreferences) {
    instance.prefs = sharedPreferences;
  }

  public static void injectResourceProvider(GetMessageService instance, ResourceHelper resourceStringManager) {
    instance.resourceStringManager = resourceStringManager;
  }

  public static void injectChatDatabase(GetMessageService instance, ChatDatabase room) {
    instance.room = room;
  }

  public static void injectTouchCommerceInteractor(GetMessageService instance, TouchCommerceInteractor tcInteractor) {
    instance.touchCommerceInteractor = tcInteractor;
  }

  public static void injectUserInteractor(GetMessageService instance, UserInteractor userInteractor) {
    instance.userInteractor = userInteractor;
  }
}
