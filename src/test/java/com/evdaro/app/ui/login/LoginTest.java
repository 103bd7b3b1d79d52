package com.evdaro.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.dialog.ProgressDialog;
import com.evdaro.app.ui.account.AccountDashboardActivity;
import com.evdaro.app.ui.billing.BillingActivity;
import com.evdaro.app.ui.common.maintenance.MaintenanceActivity;
import com.evdaro.app.ui.home.HomeActivity;
import com.evdaro.app.ui.home.WhatsNewActivity;
import com.evdaro.app.ui.support.SupportScreens;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

/** Jobs 5, 9 and 11: sign in with username and password, by fingerprint, sign out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void passwordSignInOpensHome() {
        int before = AppDriver.backend().requests().size();
        LoginActivity login = submit("demo", "Demo-2024");
        AppDriver.follow(login, HomeActivity.class);
        // Only this test's requests: work left running by an earlier test's app may sign in too.
        assertTrue(AppDriver.backend().requests().subList(before, AppDriver.backend().requests().size()).stream()
            .anyMatch(r -> r.path.endsWith("auth/authentication") && r.body.contains("\"username\":\"demo\"")));
    }

    /** The account's authorized user, signed in with his own password, gets the account's billing hub from the Billing tab. */
    @Test
    public void anAuthorizedUserGetsTheBillingHub() {
        LoginActivity login = submit("alex.reyes", "Alex-2024");
        AppDriver.waitUntil("the sign-in screen to close", login::isFinishing);
        AccountDashboardActivity dashboard = AppDriver.start(AccountDashboardActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), AccountDashboardActivity.class));
        AppDriver.click(SupportScreens.clickableWithText(dashboard, "Billing"));
        AppDriver.follow(dashboard, BillingActivity.class);
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        LoginActivity login = submit("demo", "wrong-1");
        TextView message = login.findViewById(ViewIds.message_tv);
        AppDriver.waitUntil("the error", () -> login.findViewById(ViewIds.loginButton).isEnabled());
        assertEquals("The username or password you entered is incorrect.", message.getText().toString());
    }

    @Test
    public void signOutFromTheMenuEndsTheSessionAndGoesHome() {
        AppDriver.signIn();
        signOut();
        assertNotNull(AppDriver.backend().lastRequest("POST", "auth/unauthentication"));
    }

    /** A sign-out that the services can't take (down for maintenance) puts its spinner away and says so. */
    @Test
    public void aSignOutTheServicesCantTakePutsItsSpinnerAway() {
        AppDriver.signIn();
        WhatsNewActivity screen = openSignOutPrompt();
        AppDriver.backend().setMaintenance("We're updating our systems. Try again after 6 AM.");
        try {
            AppDriver.click(ShadowDialog.getLatestDialog().findViewById(ViewIds.positive_btn));
            Dialog spinner = ShadowDialog.getLatestDialog();
            assertTrue(spinner instanceof ProgressDialog);
            AppDriver.follow(screen, MaintenanceActivity.class);
            AppDriver.waitUntil("the spinner put away", () -> !spinner.isShowing());
        } finally {
            AppDriver.backend().setMaintenance(null);
        }
    }

    /** Signs out from a screen's menu, confirmed, and waits for home to open. */
    private static void signOut() {
        WhatsNewActivity screen = openSignOutPrompt();
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(ViewIds.positive_btn));
        AppDriver.follow(screen, HomeActivity.class);
    }

    /** Taps Sign out in a screen's menu and waits for its prompt; returns the screen. */
    private static WhatsNewActivity openSignOutPrompt() {
        WhatsNewActivity screen = AppDriver.start(WhatsNewActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), WhatsNewActivity.class));
        AppDriver.clickMenuItem(screen, R.id.authentication_menu_item);
        AppDriver.waitUntil("the sign-out dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    /**
     * Job 9: a password sign-in with "use fingerprint" enrols the finger; after a sign-out the next
     * sign-in screen asks only for the finger, which signs in with the kept refresh token.
     */
    @Test
    public void fingerprintEnrolledAtSignInSignsInByTouchNextTime() {
        DeviceKeyStore.install();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
            shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
            ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
            sensor.setIsHardwareDetected(true);
            sensor.setDefaultFingerprints(1);

            LoginActivity login = AppDriver.start(LoginActivity.class, new Intent(app, LoginActivity.class));
            AppDriver.click(AppDriver.shown(login, ViewIds.useFingerprintToggle));
            ((EditText) login.findViewById(ViewIds.userNameTextField)).setText("demo");
            ((EditText) login.findViewById(ViewIds.passwordTextField)).setText("Demo-2024");
            AppDriver.click(login.findViewById(ViewIds.loginButton));
            AppDriver.shown(login, ViewIds.fingerprintEnrollText);
            sensor.authenticationSucceeds();
            AppDriver.waitUntil("the enrolment to close the screen", login::isFinishing);
            signOut();

            LoginActivity next = AppDriver.start(LoginActivity.class, new Intent(app, LoginActivity.class));
            assertEquals("demo", ((TextView) AppDriver.shown(next, ViewIds.fingerprintUsername)).getText().toString());
            // Another finger is refused with the prompt to try again; the enrolled one signs in.
            sensor.authenticationFails();
            AppDriver.idle();
            assertEquals("Fingerprint not recognized.\nTouch the sensor again.",
                ((TextView) next.findViewById(ViewIds.fingerprintMessage)).getText().toString());
            sensor.authenticationSucceeds();
            AppDriver.waitUntil("the fingerprint sign-in to close the screen", next::isFinishing);
            assertNotNull(AppDriver.backend().lastRequest("POST", "auth/refresh"));
        } finally {
            DeviceKeyStore.uninstall();
        }
    }

    /** The sign-in screen as the home screen's sign-in button opens it, with the form sent. */
    private static LoginActivity submit(String userName, String password) {
        LoginActivity login = AppDriver.start(LoginActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("redirect_home", true));
        ((EditText) AppDriver.shown(login, ViewIds.userNameTextField)).setText(userName);
        ((EditText) login.findViewById(ViewIds.passwordTextField)).setText(password);
        AppDriver.click(login.findViewById(ViewIds.loginButton));
        return login;
    }
}
