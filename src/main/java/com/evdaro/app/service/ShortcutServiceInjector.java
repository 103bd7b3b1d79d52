/*
 * Hands a WelcomeNotificationManager to a ShortcutService by writing its package-visible field
 * directly.
 */
package com.evdaro.app.service;

import com.evdaro.app.service.notification.WelcomeNotificationManager;


public final class ShortcutServiceInjector {
    public static void injectNotificationManager(ShortcutService instance, WelcomeNotificationManager notificationManager) {
        instance.welcomeNotificationManager = notificationManager;
    }
}
