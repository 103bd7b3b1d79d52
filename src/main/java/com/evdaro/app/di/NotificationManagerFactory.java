/*
 * Supplies the NotificationManager returned by an AppModule, with a null check between the module
 * and the caller. get() simply forwards the stored module to the static helper.
 */
package com.evdaro.app.di;

import android.app.NotificationManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationManagerFactory implements Provider {
  private final AppModule module;

  public NotificationManagerFactory(AppModule module) {
    this.module = module;
  }

  public static NotificationManagerFactory create(AppModule module) {
    return new NotificationManagerFactory(module);
  }

  /**
   * Usable directly by code that holds the module but has no factory instance.
   */
  public static NotificationManager proxyProvideNotificationManager(AppModule instance) {
    NotificationManager notificationManager = instance.provideNotificationManager();
    Preconditions.checkNotNull(notificationManager, "Cannot return null from a non-@Nullable @Provides method");
    return notificationManager;
  }

  @Override
  public NotificationManager get() {
    return proxyProvideNotificationManager(module);
  }
}
