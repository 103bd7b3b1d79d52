/*
 * Static provider that has AppModule build a PriorityStatusNotificationManager and refuses a null
 * result.
 */
package com.evdaro.app.di;

import android.app.NotificationManager;

import com.evdaro.app.service.notification.PriorityStatusNotificationManager;

public final class PriorityStatusNotificationFactory {

	/**
	 * The parameter named context is the NotificationManager and notificationManager is the
	 * NotificationCompat.Builder; both go to AppModule in that order.
	 */
	public static PriorityStatusNotificationManager providePriorityStatusNotificationManager(AppModule appModule, NotificationManager context, androidx.core.app.NotificationCompat.Builder notificationManager) {
		PriorityStatusNotificationManager manager = appModule.providePriorityStatusNotificationManager(context, notificationManager);
		dagger.internal.Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
		return manager;
	}
}
