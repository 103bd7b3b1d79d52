/*
 * Supplies an androidx NotificationCompat.Builder from an AppModule. get() passes the stored
 * module to the static helper, which calls provideNotificationBuilder and throws if the result is
 * null.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationBuilderFactory implements Provider {
  private final AppModule module;

  public NotificationBuilderFactory(AppModule module) {
    this.module = module;
  }

  public static NotificationBuilderFactory create(AppModule module) {
    return new NotificationBuilderFactory(module);
  }

  public static androidx.core.app.NotificationCompat.Builder proxyProvideNotificationBuilder(AppModule instance) {
    androidx.core.app.NotificationCompat.Builder notificationBuilder = instance.provideNotificationBuilder();
    Preconditions.checkNotNull(notificationBuilder, "Cannot return null from a non-@Nullable @Provides method");
    return notificationBuilder;
  }

  /**
   * Each call goes back to the module, and this class holds no builder of its own.
   */
  @Override
  public androidx.core.app.NotificationCompat.Builder get() {
    return proxyProvideNotificationBuilder(module);
  }
}
