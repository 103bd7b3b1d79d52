package com.evdaro.app.service;

import com.evdaro.app.service.notification.WelcomeNotificationManager;

import c.MembersInjector;

public final class WelcomeServiceInjector implements MembersInjector<WelcomeService> {
    /**
     * Direct field write; the field must stay package-visible.
     */
    public static void injectNotificationManager(WelcomeService instance, WelcomeNotificationManager notificationManager) {
        instance.welcomeNotificationManager = notificationManager;
    }
}
