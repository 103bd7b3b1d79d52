/*
 * Drives a Priority Status reservation from start to reminder in one test. A signed-in user goes
 * from the splash through the line picker, the device wall and the device details to the
 * confirmation. The test then checks the reserve request the app sent, the alarm it scheduled and
 * where the reminder's tap leads. Each screen is reached with AppDriver.follow on the one before
 * it, and is read only after waitUntil sees its content settled, because the screens fill in after
 * they open.
 */
package com.evdaro.app.ui.sales.iconic;

import static com.evdaro.app.ui.sales.cart.CartDriver.find;
import static com.evdaro.app.ui.sales.cart.CartDriver.settled;

import android.content.Intent;
import android.view.View;

import com.evdaro.app.App;
import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.service.NotificationsTest;
import com.evdaro.app.ui.deeplinking.DeeplinkRouterActivity;
import com.evdaro.app.ui.home.HomeActivity;
import com.evdaro.app.ui.sales.cart.CartDriver;
import com.evdaro.app.ui.sales.evaluation.ShoppingIntentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

/** Job 18: reserve a device with Priority Status. */
@RunWith(RobolectricTestRunner.class)
public class IconicDeviceWallActivityTest {
    @Test
    public void reservingAWallDeviceConfirmsTheReservation() {
        // The returned App is the Context for the splash's Intent, and the sign-in gives the line
        // picker an account whose lines it can list.
        App app = CartDriver.signIn();
        // The splash tells what Priority Status is; its button goes on to the device type that has it.
        PriorityStatusSplashActivity splash = AppDriver.start(PriorityStatusSplashActivity.class, new Intent(app, PriorityStatusSplashActivity.class));
        android.widget.Button start = splash.findViewById(ViewIds.continue_btn);
        // contentEquals is used because getText returns a CharSequence that need not be a String,
        // so equals could fail even when the characters match.
        AppDriver.waitUntil("the splash", () -> settled() && start.isShown() && "Get started".contentEquals(start.getText()));
        assertNotNull(find(splash.findViewById(ViewIds.header_text), "Priority Status"));
        assertNotNull(find(splash.findViewById(ViewIds.descriptionList), "We remind you the day ordering opens."));
        CartDriver.tap(start);
        ShoppingIntentActivity intent = AppDriver.follow(splash, ShoppingIntentActivity.class);
        android.view.ViewGroup lines = intent.findViewById(ViewIds.actionsList);
        AppDriver.waitUntil("the lines", () -> settled() && lines.isShown() && find(lines, "Dana") != null);
        CartDriver.tap(CartDriver.row(lines, "Dana"));
        IconicDeviceWallActivity wall = AppDriver.follow(intent, IconicDeviceWallActivity.class);
        View list = wall.findViewById(ViewIds.deviceList);
        // The wait needs both settled() and the device's text, so the card is not looked up before
        // the list is bound.
        AppDriver.waitUntil("the wall's device", () -> settled() && list.isShown() && find(list, "Northwind X2") != null);
        android.widget.ImageView banner = wall.findViewById(ViewIds.bannerImage);
        // The banner's image is checked apart from the list; a null drawable means the picture has
        // not been set yet.
        AppDriver.waitUntil("the wall's banner picture", () -> settled() && banner.isShown() && banner.getDrawable() != null);
        // The wall and the details start the device at its full price.
        View card = CartDriver.row((android.view.ViewGroup) list, "Northwind X2");
        assertNotNull(find(card, "Starting at"));
        assertNotNull("the wall shows no full price", find(card, "$1099.99"));
        CartDriver.tap(card);
        IconicDeviceDetailsActivity details = AppDriver.follow(wall, IconicDeviceDetailsActivity.class);
        android.widget.Button reserve = details.findViewById(ViewIds.continueButton);
        AppDriver.waitUntil("the reserve button", () -> settled() && reserve.isShown() && "Reserve".contentEquals(reserve.getText()));
        android.widget.TextView price = details.findViewById(ViewIds.devicePrice);
        // The price is polled rather than asserted once, since the details can still be filling in
        // after the Reserve button shows.
        AppDriver.waitUntil("the full price on the details", () -> "$1099.99".contentEquals(price.getText()));
        assertNotNull(find(details.findViewById(ViewIds.sizeSelectionContainer), "256"));
        CartDriver.tap(reserve);
        PriorityStatusConfirmationActivity confirmation = AppDriver.follow(details, PriorityStatusConfirmationActivity.class);
        // lastRequest gives the most recent POST the app sent to the reserve path: its body must
        // carry the picked item's id, and its query must name the UPGRADE flow.
        BackendStandIn.Received reserved = AppDriver.backend().lastRequest("POST", "mobile/v1/iconic/reserve");
        assertTrue(reserved.body, reserved.body.contains("\"itemId\":\"NWX2256TIT\""));
        assertEquals("UPGRADE", reserved.query.get("flow"));
        View done = confirmation.findViewById(ViewIds.okButton);
        AppDriver.waitUntil("the confirmation", () -> settled() && done.isShown() && find(confirmation.getWindow().getDecorView(), "You're reserved") != null);
        assertNotNull(find(confirmation.getWindow().getDecorView(), "256 GB | Titanium"));
        // The reminder is scheduled for when the device can be ordered.
        android.app.AlarmManager alarms = (android.app.AlarmManager) confirmation.getSystemService(android.content.Context.ALARM_SERVICE);
        // The alarm is polled because the confirmation schedules the reminder after it opens.
        AppDriver.waitUntil("the reminder alarm", () -> settled() && shadowOf(alarms).peekNextScheduledAlarm() != null);
        // Then the reminder shows; its tap opens the reservations.
        Intent alarm = shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent();
        Intent tap = NotificationsTest.tap(NotificationsTest.reminder(alarm));
        // The tap goes through DeeplinkRouterActivity, which hands off to HomeActivity. The screen
        // to open travels as a parcelable extra, so the test checks that extra's component instead
        // of waiting for the reservations screen.
        HomeActivity home = AppDriver.follow(AppDriver.start(DeeplinkRouterActivity.class, tap), HomeActivity.class);
        Intent destination = home.getIntent().getParcelableExtra(HomeActivity.EXTRA_DEEPLINK_DESTINATION);
        assertNotNull("the link opens no screen", destination);
        assertEquals(ManageReservationsActivity.class.getName(), destination.getComponent().getClassName());
    }
}
