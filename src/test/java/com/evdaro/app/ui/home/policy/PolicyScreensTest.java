/*
 * Exercises the privacy screens on Robolectric. These are the onboarding that shows the location
 * policy and then asks for fine location, the policy page with its opt-in, and the do-not-sell
 * page that settings opens. Activities are started directly, and their results and permission
 * answers are fed back through their shadows. Every WebView gets the PostingWebView shadow, so a
 * test can read what a page posted. Two tests take the network away through the
 * ConnectivityManager shadow to check the offline paths.
 */
package com.evdaro.app.ui.home.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.webkit.WebView;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.dialog.MessageDialog;
import com.evdaro.care.R;
import com.evdaro.app.ui.settings.SettingsActivity;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

import standin.backend.BackendStandIn;

/**
 * Registering the shadow here is what lets the tests cast shadowOf on a WebView to PostingWebView.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PolicyScreensTest.PostingWebView.class)
public class PolicyScreensTest {

    /** Keeps the URL and body of the last WebView.postUrl, which Robolectric's WebView drops. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Stays null until the page posts, and the offline test relies on that. A later post
         * overwrites both fields.
         */
        String postedUrl;
        byte[] postedData;

        /**
         * Only records the call and loads nothing, so no page script runs.
         */
        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }

    /**
     * Starts the activity alone with a plain intent naming it, without going through the launcher.
     */
    private static <A extends Activity> A open(Class<A> type) {
        return AppDriver.start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    @Test
    public void onboardingShowsTheLocationPolicyThenAsksForLocation() {
        PolicyMainActivity policy = open(PolicyMainActivity.class);
        // HomeActivity starts it, so it is not the root of its task.
        shadowOf(policy).setIsTaskRoot(false);
        // This pops the start the screen made at once, which is the location policy, requested for
        // a result.
        ShadowActivity.IntentForResult shown = shadowOf(policy).getNextStartedActivityForResult();
        assertEquals(LocationPolicyActivity.class.getName(), shown.intent.getComponent().getClassName());
        // The request code is pinned, so a change to it fails here.
        assertEquals(3, shown.requestCode);
        // Feeding OK back lets the onboarding go on. idle then runs the posted work that asks for
        // the permission.
        shadowOf(policy).receiveResult(shown.intent, Activity.RESULT_OK, null);
        AppDriver.idle();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
            shadowOf(policy).getLastRequestedPermission().requestedPermissions[0]);
        // This answers the request as granted for fine location, as the system would after the
        // user allowed it.
        policy.onRequestPermissionsResult(888, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
            new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(policy.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(policy).getResultCode());
        // The screen records in the default shared preferences that the policy has been shown.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(policy).getBoolean("locationPolicyShown", false));
    }

    @Test
    public void locationPolicyShowsTheConfiguredPolicyLinkAndReturnsTheOptIn() {
        LocationPolicyActivity policy = open(LocationPolicyActivity.class);
        WebView page = policy.findViewById(ViewIds.content_web_view);
        AppDriver.waitUntil("policy page loaded", () -> shadowOf(page).getLastLoadData() != null);
        // The page's HTML is passed to loadData as Base64, so it is decoded to UTF-8 before being
        // searched.
        String html = new String(Base64.decode(shadowOf(page).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8);
        // A trailing slash on the configured base is stripped, so joining it with "/legal/..."
        // doesn't give a double slash.
        String site = System.getProperty(BackendStandIn.URL_PROPERTY).replaceAll("/$", "");
        assertTrue(html, html.contains(site + "/legal/privacy-policy"));
        // Nothing loads in the shadow WebView, so the screen's page-finished handling is called by
        // hand before the opt-in is clicked.
        shadowOf(page).getWebViewClient().onPageFinished(page, "about:blank");
        CheckBox optIn = AppDriver.shown(policy, ViewIds.optin_checkbox);
        AppDriver.click(optIn);
        AppDriver.click(AppDriver.shown(policy, ViewIds.continue_btn));
        assertTrue(policy.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(policy).getResultCode());
    }

    @Test
    public void doNotSellPostsTheStoredChoiceAndSavesTheOneThePageSends() throws Exception {
        SettingsActivity settings = open(SettingsActivity.class);
        AppDriver.click(AppDriver.shown(settings, ViewIds.dns_title));
        DoNotSellPrivacyActivity dns = AppDriver.follow(settings, DoNotSellPrivacyActivity.class);
        WebView page = dns.findViewById(ViewIds.webview);
        // The cast only works because of the shadow registered on the class.
        PostingWebView shadow = (PostingWebView) shadowOf(page);
        AppDriver.waitUntil("page posted", () -> shadow.postedUrl != null);
        assertEquals("https://www.partner.example/dns", shadow.postedUrl);
        String body = new String(shadow.postedData, StandardCharsets.UTF_8);
        // The posted form's last field carries the current choice, here Sell.
        assertTrue(body, body.endsWith("LocaldoNotSellSetting=Sell"));
        // This fetches the JavaScript bridge the screen registered as "opener" and calls its
        // postMessage the way the page's script would. It goes through reflection because the
        // bridge's class isn't known here, and setAccessible allows for a non-public class.
        Object opener = shadow.getJavascriptInterface("opener");
        Method postMessage = opener.getClass().getMethod("postMessage", String.class, String.class);
        postMessage.setAccessible(true);
        postMessage.invoke(opener, "DoNotSell", "https://www.partner.example");
        // After the page's "DoNotSell" message, the screen has saved the choice as true.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(dns).getBoolean("doNotSellPrivacy", false));
    }

    @Test
    public void offlineOnboardingOffersRetryAndNamesAirplaneMode() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network stands for no connection at all.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PolicyMainActivity policy = open(PolicyMainActivity.class);
        TextView warning = AppDriver.shown(policy, ViewIds.warning);
        assertEquals(policy.getString(R.string.location_network_not_available), warning.getText().toString());
        // Offline, the screen shows the warning and starts nothing.
        assertNull(shadowOf(policy).getNextStartedActivity());
        // With airplane mode on, retry names airplane mode rather than giving the general
        // no-network message.
        Settings.Global.putInt(policy.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        AppDriver.click(AppDriver.shown(policy, ViewIds.retry_btn));
        AppDriver.waitUntil("the airplane-mode message",
            () -> policy.getString(R.string.location_network_airplane_model).equals(warning.getText().toString()) && warning.isShown());
        // Back online, retry goes on to the location policy.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppDriver.click(policy.findViewById(ViewIds.retry_btn));
        // peek leaves the start in the queue, so the next line can still pop it.
        AppDriver.waitUntil("the location policy", () -> shadowOf(policy).peekNextStartedActivity() != null);
        assertEquals(LocationPolicyActivity.class.getName(), shadowOf(policy).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void doNotSellOfflineShowsTheErrorAndPostsNothing() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Settings has loaded the content config by the time the connection drops.
        SettingsActivity settings = open(SettingsActivity.class);
        // Listeners on the privacy policy link show that settings has loaded its content config
        // before the network goes.
        AppDriver.waitUntil("privacy policy link", () -> settings.findViewById(ViewIds.ccpa_title).hasOnClickListeners());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppDriver.click(settings.findViewById(ViewIds.dns_title));
        DoNotSellPrivacyActivity dns = AppDriver.follow(settings, DoNotSellPrivacyActivity.class);
        AppDriver.waitUntil("the error dialog", () -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        PostingWebView shadow = (PostingWebView) shadowOf((WebView) dns.findViewById(ViewIds.webview));
        // Nothing was posted, so the offline path never reached postUrl.
        assertNull(shadow.postedUrl);
        assertFalse(dns.findViewById(ViewIds.webview).isShown());
    }
}
