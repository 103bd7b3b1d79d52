/*
 * Feeds both notification sources, a Firebase push handed to the messaging service and the
 * Priority Status alarm broadcast handed to its receiver, and checks the one notification each
 * posts. Both tests share one path: start the process, deliver the input, and wait in only() until
 * the notification manager holds exactly one notification. Then tap() reads the content intent's
 * saved intents. reminder and tap are public so other tests can reuse this path. only() expects
 * the manager to hold just the notification under test.
 */
package com.evdaro.app.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.evdaro.app.AppDriver;
import com.evdaro.app.receiver.PriorityStatusReceiver;
import com.evdaro.app.ui.deeplinking.DeeplinkRouterActivity;
import com.evdaro.psdg.apis.service.gcm.QuvFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 26 and 29: a campaign push and the Priority Status reminder become notifications that open their link. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    @Test
    public void campaignPushShowsANotificationThatOpensItsLink() {
        AppDriver.startProcess();
        // The title is asserted below, and the actionUrl entry is expected back unchanged as the
        // data of the intent the tap starts.
        RemoteMessage push = new RemoteMessage.Builder("care@push.example")
            .addData("title", "Your new phone is here").addData("body", "See the offers for your line.")
            .addData("actionUrl", "mycarrier://usage").addData("_dId", "d1").addData("_mId", "m1").build();
        // The service is built and created through Robolectric, and its message callback is called
        // directly, so no real push delivery is involved.
        Robolectric.buildService(QuvFirebaseMessagingService.class).create().get().onMessageReceived(push);
        Notification notification = only("the campaign notification");
        assertEquals("Your new phone is here", shadowOf(notification).getContentTitle().toString());
        assertOpens(notification, "mycarrier://usage");
    }

    @Test
    public void priorityStatusReminderShowsANotificationThatOpensItsLink() {
        AppDriver.startProcess();
        Application app = RuntimeEnvironment.getApplication();
        // The alarm's broadcast, as the Priority Status confirmation sets it.
        Notification notification = reminder(new Intent(app, PriorityStatusReceiver.class)
            .putExtra(PriorityStatusReceiver.Companion.getExtraTypeKey(), PriorityStatusReceiver.Companion.getConfirmValue())
            .putExtra("com.evdaro.extra.PS_NOTIFICATION_ID", "ps1")
            .putExtra("com.evdaro.extra.PS_NOTIFICATION_URI", "mycarrier://app/shop/psreservations")
            .putExtra("com.evdaro.extra.PS_NOTIFICATION_TITLE", "Your reservation is ready")
            .putExtra("com.evdaro.extra.PS_NOTIFICATION_SUBTITLE", "Complete your order now."));
        assertEquals("Your reservation is ready", shadowOf(notification).getContentTitle().toString());
        assertOpens(notification, "mycarrier://app/shop/psreservations");
    }

    /** The reminder that the Priority Status alarm's broadcast shows: its receiver starts the service that shows it. */
    public static Notification reminder(Intent alarm) {
        // The receiver is called directly with the alarm's intent. It does not post anything
        // itself; it starts a service, which is read back from the application's started services
        // and run by hand.
        Application app = RuntimeEnvironment.getApplication();
        new PriorityStatusReceiver().onReceive(app, alarm);
        Intent service = shadowOf(app).getNextStartedService();
        // startCommand(0, 1) passes no flags and start id 1, which makes the intent service handle
        // the saved intent.
        Robolectric.buildIntentService(PriorityStatusService.class, service).create().startCommand(0, 1);
        return only("the reminder");
    }

    /** The activity intent that tapping the notification starts. */
    public static Intent tap(Notification notification) {
        // A notification's pending intent can carry a stack of intents. The last one is the
        // activity the tap brings to the front, so that is the one returned.
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    private static Notification only(String what) {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Waiting until the manager holds exactly one notification lets a notification posted off
        // the main thread arrive. A second, unexpected notification keeps the condition false.
        AppDriver.waitUntil(what, () -> shadowOf(manager).size() == 1);
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /** Tapping the notification opens the link router with the link. */
    private static void assertOpens(Notification notification, String link) {
        Intent tap = tap(notification);
        // A tap goes through the deep-link router rather than straight to the target screen, with
        // the link carried as the intent's data.
        assertEquals(DeeplinkRouterActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(link, tap.getDataString());
    }
}
