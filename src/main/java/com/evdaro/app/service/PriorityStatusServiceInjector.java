package com.evdaro.app.service;

import com.evdaro.app.service.notification.PriorityStatusNotificationManager;

import c.MembersInjector;

public final class PriorityStatusServiceInjector implements MembersInjector<PriorityStatusService> {
    /**
     * Plain field assignment; the service field must stay reachable from this package.
     */
    public static void injectNotificationManager(PriorityStatusService instance, PriorityStatusNotificationManager notificationManager) {
        instance.priorityStatusNotificationManager = notificationManager;
    }
}
