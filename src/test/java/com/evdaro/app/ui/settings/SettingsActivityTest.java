/*
 * Tests the user-facing settings screen. The tests cover reaching it from another screen's menu,
 * the version text, the privacy link, the location permission request, the bundled licences page,
 * the tap gesture on About that reveals the debug section, and the fingerprint setting, which
 * needs an enrolled sensor. openSettings and tap are package-private so that DeveloperSettingsTest
 * can reuse them to reach its block.
 */
package com.evdaro.app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.home.WhatsNewActivity;
import com.evdaro.app.ui.support.LicenseAcknowledgementActivity;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Starts the settings directly, with an Intent on the Robolectric application, for tests that
     * need not come from another screen.
     */
    static SettingsActivity openSettings() {
        return AppDriver.start(SettingsActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
    }

    @Test
    public void userSettingsShowVersionAndOpenPrivacyPages() {
        // Every screen's menu opens the settings.
        WhatsNewActivity screen = AppDriver.start(WhatsNewActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), WhatsNewActivity.class));
        AppDriver.clickMenuItem(screen, R.id.settings_menu_item);
        SettingsActivity settings = AppDriver.follow(screen, SettingsActivity.class);
        TextView about = AppDriver.shown(settings, ViewIds.about_details);
        assertTrue(about.getText().toString(), about.getText().toString().contains("Version"));
        // The privacy link gets its listener only after loading, so the click waits for one. The
        // Intent it starts must then be a VIEW whose data contains privacy-policy.
        AppDriver.waitUntil("privacy policy link", () -> settings.findViewById(ViewIds.ccpa_title).hasOnClickListeners());
        AppDriver.click(settings.findViewById(ViewIds.ccpa_title));
        Intent view = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(String.valueOf(view.getData()), String.valueOf(view.getData()).contains("privacy-policy"));
        // Switching location on must ask for fine location, the first permission in the request.
        AppDriver.click(settings.findViewById(ViewIds.location_switch).findViewById(ViewIds.settings_switch_rl));
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
            shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void licencesShowTheBundledPage() {
        SettingsActivity settings = openSettings();
        AppDriver.click(AppDriver.shown(settings, ViewIds.license_acknowledgement));
        LicenseAcknowledgementActivity licences = AppDriver.follow(settings, LicenseAcknowledgementActivity.class);
        WebView page = AppDriver.shown(licences, ViewIds.license_webview);
        // The licences are an app asset, loaded into the WebView as a file URL.
        assertEquals("file:///android_asset/open_source_licenses.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void eightTapsOnAboutShowTheDebugSection() {
        SettingsActivity settings = openSettings();
        View about = AppDriver.shown(settings, ViewIds.about_section);
        tap(about, 8);
        TextView details = AppDriver.shown(settings, ViewIds.debug_details);
        assertTrue(details.getText().toString().contains("ArcturusId"));
        // The developer block shows only in a package named beta or debug (DeveloperSettingsTest).
        assertFalse(settings.findViewById(ViewIds.developer_settings).isShown());
    }

    /**
     * Each tap is a DOWN and then an UP touch event at (1, 1), both stamped at time 0. idle runs
     * the queued work once all taps are sent, so callers read the section's state after the last
     * tap.
     */
    static void tap(View view, int times) {
        for (int i = 0; i < times; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        }
        AppDriver.idle();
    }

    @Test
    public void debugSectionNeedsEightTapsWithoutAPause() throws InterruptedException {
        SettingsActivity settings = openSettings();
        View about = AppDriver.shown(settings, ViewIds.about_section);
        tap(about, 7);
        // A pause of over a second between the seventh and eighth taps resets the count. One more
        // tap then shows nothing, and seven more, making eight in a row, show the section.
        Thread.sleep(1100);
        tap(about, 1);
        assertFalse(settings.findViewById(ViewIds.debug_section).isShown());
        tap(about, 7);
        assertTrue(settings.findViewById(ViewIds.debug_section).isShown());
    }

    @Test
    public void fingerprintSettingShowsOnlyWithAnEnrolledSensor() {
        SettingsActivity without = openSettings();
        // Without the fingerprint feature, a secure keyguard and an enrolled sensor, the sign-in
        // setting stays hidden.
        assertFalse(without.findViewById(ViewIds.signInSetting).isShown());
        Application app = RuntimeEnvironment.getApplication();
        // The shadows give the device the feature, a secure lock screen, detected hardware and one
        // enrolled fingerprint. Only a settings screen opened after this shows the switch.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        SettingsActivity settings = openSettings();
        View fingerprint = AppDriver.shown(settings, ViewIds.fingerprint_switch);
        CompoundButton fingerprintSwitch = fingerprint.findViewById(ViewIds.switch_btn);
        // The switch starts checked. A click on its row turns it off and stores false under
        // biometricsUserSetting.
        assertTrue(fingerprintSwitch.isChecked());
        AppDriver.click(fingerprint.findViewById(ViewIds.settings_switch_rl));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("biometricsUserSetting", true));
    }
}
