/*
 * Hands a PriorityStatusNotificationManager to a PriorityStatusService by writing its
 * package-visible field directly.
 */
package com.evdaro.app.service;

import com.evdaro.app.service.notification.PriorityStatusNotificationManager;


public final class PriorityStatusServiceInjector {
    public static void injectNotificationManager(PriorityStatusService instance, PriorityStatusNotificationManager notificationManager) {
        instance.priorityStatusNotificationManager = notificationManager;
    }
}
