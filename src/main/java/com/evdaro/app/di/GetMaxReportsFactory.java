/*
 * Holds a single static method and no state. The WelcomeNotificationManager it returns comes from
 * AppModule and is passed back only if it is non-null.
 */
package com.evdaro.app.di;

import android.app.NotificationManager;

import com.evdaro.app.service.notification.WelcomeNotificationManager;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GetMaxReportsFactory {

  /**
   * Static builder: AppModule makes the WelcomeNotificationManager from the NotificationManager
   * and the androidx.core.app.NotificationCompat.Builder passed in.
   */
  public static WelcomeNotificationManager get(
          AppModule module, NotificationManager notificationManager, androidx.core.app.NotificationCompat.Builder builder) {
    // A null from the module surfaces here as a NullPointerException with the message below, never
    // as a null manager reaching the caller.
    return Preconditions.checkNotNull(module.provideWelcomeNotificationManager(notificationManager, builder),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
