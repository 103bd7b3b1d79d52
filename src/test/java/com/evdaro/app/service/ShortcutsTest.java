/*
 * Checks the app's launcher entry points. The first is a welcome broadcast that, through its
 * receiver and WelcomeService, posts the welcome notification and pins the account shortcut. The
 * second is the dynamic bill shortcut, whose intent starts HomeActivity and, once the start-up
 * campaign is closed, leads on to billing. Receivers and services are driven by hand: the service
 * a receiver started is read back from the application and run with Robolectric. started() polls
 * for the next activity a screen starts, since the home screen may start it after the launch
 * returns.
 */
package com.evdaro.app.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.preference.PreferenceManager;

import com.evdaro.app.AppDriver;
import com.evdaro.app.receiver.ExportBroadCastReceiver;
import com.evdaro.app.ui.billing.BillingActivity;
import com.evdaro.app.ui.home.HomeActivity;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 27 and 28: the welcome notification with the home-screen shortcut, the launcher shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest {
    @Test
    public void welcomeBroadcastNotifiesAndPinsTheAccountShortcut() {
        AppDriver.startProcess();
        Application app = RuntimeEnvironment.getApplication();
        // The extra's value must be spelled exactly as the receiver matches it to pick the welcome
        // case.
        new ExportBroadCastReceiver().onReceive(app, new Intent().putExtra("extraReceiverType", "extraValueWelcom"));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(WelcomeService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(WelcomeService.class, service).create().startCommand(0, 1);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The welcome notification is looked up by its notification id, 1001, and the wait ends as
        // soon as it is posted.
        AppDriver.waitUntil("the welcome notification", () -> shadowOf(notifications).getNotification(1001) != null);
        Notification welcome = shadowOf(notifications).getNotification(1001);
        assertEquals(app.getString(R.string.care_welcome_title), shadowOf(welcome).getContentTitle().toString());
        // Only the first pinned shortcut is checked, so the welcome flow must pin the account
        // shortcut before any other.
        assertEquals("appShortcutIDAccount", app.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getId());
    }

    @Test
    public void billShortcutOpensBilling() {
        Application app = RuntimeEnvironment.getApplication();
        AppDriver.startProcess();
        // Publishing is called directly. The loop keeps the dynamic shortcut with the bill id and
        // leaves bill null if none has it, which fails at the start below.
        AppShortcutsPublisher.publishDynamicShortcuts(app);
        ShortcutInfo bill = null;
        for (ShortcutInfo shortcut : app.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            if (shortcut.getId().equals("appShortcutIDBill")) {
                bill = shortcut;
            }
        }
        // A returning user: what's new and the location policy have been seen.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putLong("whatsNewShownForVersion", 631047L).putBoolean("locationPolicyShown", true).commit();
        // The home screen is started with the shortcut's own intent, so whatever the shortcut
        // carries reaches HomeActivity as it would from the launcher.
        HomeActivity home = AppDriver.start(HomeActivity.class, bill.getIntent());
        // The campaign the start found new comes first; closing it goes on to the tab.
        Intent campaign = started(home);
        // Reporting RESULT_OK for the campaign's intent closes it as a user would, letting the
        // home screen go on to the tab the shortcut asked for.
        shadowOf(home).receiveResult(campaign, Activity.RESULT_OK, null);
        assertEquals(BillingActivity.class.getName(), started(home).getComponent().getClassName());
    }

    /** The next activity the screen starts, not started here. */
    private static Intent started(Activity from) {
        // A one-element array lets the lambda store what it found, since a lambda can capture only
        // effectively final locals. Each poll takes the next started intent off Robolectric's
        // queue.
        Intent[] next = new Intent[1];
        AppDriver.waitUntil("a started screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}
