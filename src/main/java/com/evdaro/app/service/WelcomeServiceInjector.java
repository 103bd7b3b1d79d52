/*
 * Hands a WelcomeNotificationManager to a WelcomeService by writing its package-visible field
 * directly.
 */
package com.evdaro.app.service;

import com.evdaro.app.service.notification.WelcomeNotificationManager;


public final class WelcomeServiceInjector {
    public static void injectNotificationManager(WelcomeService instance, WelcomeNotificationManager notificationManager) {
        instance.welcomeNotificationManager = notificationManager;
    }
}
