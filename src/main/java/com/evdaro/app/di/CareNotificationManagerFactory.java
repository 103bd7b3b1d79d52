/*
 * Supplies a CareNotificationManager that AppModule builds from a NotificationManager, a
 * NotificationCompat.Builder, SharedPreferences and a Moshi instance. An instance made by create
 * or the constructor holds a provider for each of these four. On every get it resolves all four
 * and passes them to the static provideCareNotificationManager, which can also be called directly
 * with values already at hand.
 */
package com.evdaro.app.di;

import android.app.NotificationManager;
import android.content.SharedPreferences;

import com.evdaro.app.service.notification.CareNotificationManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CareNotificationManagerFactory implements Provider<CareNotificationManager> {
  private final AppModule component;

  private final Provider<NotificationManager> notificationManager;

  private final Provider<androidx.core.app.NotificationCompat.Builder> notificationBuilder;

  private final Provider<SharedPreferences> preferences;

  /**
   * Provides the Moshi instance that is passed as the last module argument under the name
   * eventTracker.
   */
  private final Provider<com.squareup.moshi.Moshi> eventTracker;

  public CareNotificationManagerFactory(AppModule component,
      Provider<NotificationManager> notificationManager, Provider<androidx.core.app.NotificationCompat.Builder> notificationBuilder,
      Provider<SharedPreferences> preferences, Provider<com.squareup.moshi.Moshi> eventTracker) {
    this.component = component;
    this.notificationManager = notificationManager;
    this.notificationBuilder = notificationBuilder;
    this.preferences = preferences;
    this.eventTracker = eventTracker;
  }

  @Override
  public CareNotificationManager get() {
    // Each call fetches fresh values from all four providers, so whether the builder or the
    // manager is shared depends on how those providers are bound, not on this class.
    return provideCareNotificationManager(component, notificationManager.get(), notificationBuilder.get(), preferences.get(), eventTracker.get());
  }

  public static CareNotificationManagerFactory create(AppModule component,
      Provider<NotificationManager> notificationManager, Provider<androidx.core.app.NotificationCompat.Builder> notificationBuilder,
      Provider<SharedPreferences> preferences, Provider<com.squareup.moshi.Moshi> eventTracker) {
    return new CareNotificationManagerFactory(component, notificationManager, notificationBuilder, preferences, eventTracker);
  }

  public static CareNotificationManager provideCareNotificationManager(AppModule component, NotificationManager notificationManager,
      androidx.core.app.NotificationCompat.Builder notificationBuilder, SharedPreferences preferences, com.squareup.moshi.Moshi eventTracker) {
    // A null from the module surfaces here as a NullPointerException with this message.
    return Preconditions.checkNotNull(component.provideCareNotificationManager(notificationManager, notificationBuilder, preferences, eventTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
