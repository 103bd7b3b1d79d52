/*
 * Drives the two debug sign-in screens under Robolectric and checks both the text of the result
 * dialog each one shows and the requests the backend records for that one click. Each test counts
 * the recorded requests before clicking, so that only the requests the click causes are inspected.
 * The SIM test first inserts a SIM and sets the build model. The @After method removes the SIM and
 * resets the build shadow, so neither carries into the next test. A result is read from the first
 * AlertDialog that Robolectric lists as shown.
 */
package com.evdaro.app.ui.settings.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evdaro.app.AppDriver;
import com.evdaro.app.SimCard;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.settings.debug.mag.DebugMagActivity;
import com.evdaro.app.ui.settings.debug.simAuth.DebugSimAuthActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DebugAuthTest {

    /**
     * Builds an explicit intent for the given activity class against the test application and
     * starts it through AppDriver, returning the activity with its own type.
     */
    private static <A extends Activity> A open(Class<A> type) {
        return AppDriver.start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The message of the result dialog the screen shows. */
    private static String shownResult() {
        // The dialog appears only after the sign-in requests finish, so this polls for it first.
        // resultDialog() is then called again because the lambda's result is not kept;
        // android.R.id.message is the standard AlertDialog message view.
        AppDriver.waitUntil("a result dialog", () -> resultDialog() != null);
        return ((TextView) resultDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static AlertDialog resultDialog() {
        // Other Dialog types are skipped and the first AlertDialog in Robolectric's shown list is
        // returned. It returns null when there is none, which is what the waitUntil above polls
        // on.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void magTestSignsInOverCellularAndShowsTheUser() {
        DebugMagActivity mag = open(DebugMagActivity.class);
        // This snapshot lets subList(before, size) hold only this click's requests. For example, 5
        // requests before and 8 after gives subList(5, 8), the three the click caused.
        int before = AppDriver.backend().requests().size();
        AppDriver.click(AppDriver.shown(mag, ViewIds.test_mag_login_and_user));
        String result = shownResult();
        assertTrue(result, result.contains("demo"));
        // The MAG gateway names the line, and its identity signs in.
        String sent = AppDriver.backend().requests().subList(before, AppDriver.backend().requests().size()).toString();
        // Both requests must be present, but this check does not test their order.
        assertTrue(sent, sent.contains("GET /xpmagauth/api/auth/v1/userdiscovery") && sent.contains("POST /api/digital/auth/authentication"));
    }

    @After
    public void removeSim() {
        // This runs after every test, including the MAG one that inserts no SIM, so both tests
        // start from the same device state.
        SimCard.remove();
        ShadowBuild.reset();
    }

    @Test
    public void simTestSignsInThroughTheSimsExchangeAndShowsTheUser() {
        SimCard.insert();
        // The model name contains a space, and the last assertion checks that it reaches the
        // request query unchanged.
        ShadowBuild.setModel("Pixel 7");
        DebugSimAuthActivity sim = open(DebugSimAuthActivity.class);
        int before = AppDriver.backend().requests().size();
        AppDriver.click(AppDriver.shown(sim, ViewIds.test_simauth_login_and_user));
        String result = shownResult();
        assertTrue(result, result.startsWith("SimAuth login successful") && result.contains("demo"));
        // The gateway's challenge and answer give the device token, which the SIM service trades
        // for the identity that signs in.
        String sent = AppDriver.backend().requests().subList(before, AppDriver.backend().requests().size()).toString();
        // (?s) lets "." match line breaks in the list's text. The pattern therefore checks order:
        // two POSTs to /interface, then devicediscovery, then authentication, with any requests in
        // between.
        assertTrue(sent, sent.matches("(?s).*POST /interface.*POST /interface.*POST /simauth/devicediscovery.*POST /api/digital/auth/authentication.*"));
        // The terminal model reaches the gateway whole, spaces and all.
        assertEquals("Pixel 7", AppDriver.backend().lastRequest("POST", "interface").query.get("terminal_model"));
    }
}
