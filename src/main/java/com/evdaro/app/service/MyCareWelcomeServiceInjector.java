package com.evdaro.app.service;

import com.evdaro.app.service.notification.WelcomeNotificationManager;

import c.MembersInjector;

public final class MyCareWelcomeServiceInjector implements MembersInjector<MyCareWelcomeService> {
    /**
     * Writes the field directly, so it must stay visible within this package.
     */
    public static void injectNotificationManager(MyCareWelcomeService instance, WelcomeNotificationManager notificationManager) {
        instance.welcomeNotificationManager = notificationManager;
    }
}
