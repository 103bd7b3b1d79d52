/*
 * Tests the plain and authenticated web view screens against pages served by the test backend.
 * page builds an address by appending a path to the backend's URL system property. openedPage
 * follows a screen to the WebViewActivity it starts and returns the loaded address, without its
 * adobe_mc query, joined to the toolbar title by "|". The tests check the loaded page and title,
 * and the webview and dnt cookies on the environment's cookie domain. They check the puid and
 * access_token cookies for a signed-in user, and the redirect to LoginActivity for a signed-out
 * one. They also check how the client handles PDF, abort and foreign-host links.
 */
package com.evdaro.app.ui.common.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Browser;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evdaro.app.App;
import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.home.WhatsNewActivity;
import com.evdaro.app.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /** The site's address of this path (the stand-in's root ends in "/"). */
    public static String page(String path) {
        // backend() is called before the URL property is read, so the property is only read once
        // the backend has been set up.
        AppDriver.backend();
        return System.getProperty(BackendStandIn.URL_PROPERTY) + path;
    }

    /** The web page that {@code from} opens, once loaded: its address (less the analytics query) and toolbar title, as "address|title". */
    public static String openedPage(android.app.Activity from) {
        WebViewActivity page = AppDriver.follow(from, WebViewActivity.class);
        WebView web = page.findViewById(ViewIds.webview);
        // Waits only until some address has been loaded, not a particular one.
        AppDriver.waitUntil("the page loaded", () -> shadowOf(web).getLastLoadedUrl() != null);
        // Splitting on "?adobe_mc=" and keeping the first part drops that query, and an address
        // without it comes back whole. For example, root + "support/faq?adobe_mc=x" with the title
        // FAQ gives root + "support/faq|FAQ".
        return shadowOf(web).getLastLoadedUrl().split("\\?adobe_mc=")[0] + "|" + page.getSupportActionBar().getTitle();
    }

    private static String cookieDomain(android.app.Activity activity) {
        // Takes the cookie domain from the app's current environment, so the cookie checks follow
        // whichever environment the app is set to.
        return App.Companion.get(activity).appComponent().getEnvironmentsInteractor().getEnvironment().getWebviewCookieDomain();
    }

    /**
     * The launcher signs the device in (its SIM or MAG user), then the user signs in with the
     * password of the same account.
     */
    private static void startAndSignIn() {
        // Waits for the launch to reach WhatsNewActivity before the password sign-in.
        AppDriver.follow(AppDriver.startApp(), WhatsNewActivity.class);
        AppDriver.signIn();
    }

    @Test
    public void webViewLoadsTheGivenPageUnderItsTitle() {
        AppDriver.signIn();
        String page = page("support/devices");
        WebViewActivity activity = AppDriver.start(WebViewActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("destinationUrl", page).putExtra("toolbarTitle", "Devices"));
        WebView web = activity.findViewById(ViewIds.webview);
        // Uses equals, so the wait ends only when exactly this address, with no added query, has
        // been loaded.
        AppDriver.waitUntil("page loaded", () -> page.equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals("Devices", activity.getSupportActionBar().getTitle().toString());
        String cookies = CookieManager.getInstance().getCookie(cookieDomain(activity));
        // The whole cookie string is the assertion message, so a failure shows every cookie on the
        // domain.
        assertTrue(cookies, cookies.contains("webview=true") && cookies.contains("dnt=0"));
    }

    @Test
    public void authenticatedWebViewSignsThePageInByCookies() {
        startAndSignIn();
        String page = page("account/profile");
        AuthenticatedWebViewActivity activity = AppDriver.start(AuthenticatedWebViewActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), AuthenticatedWebViewActivity.class).putExtra("destinationUrl", page));
        WebView web = activity.findViewById(ViewIds.webview);
        AppDriver.waitUntil("page loaded", () -> page.equals(shadowOf(web).getLastLoadedUrl()));
        String cookies = CookieManager.getInstance().getCookie(cookieDomain(activity));
        // The authenticated page is signed in through cookies: puid must carry the account number
        // 912345678, and access_token must be set.
        assertTrue(cookies, cookies.contains("puid=912345678"));
        // The pattern needs at least one character other than ';' or whitespace after
        // "access_token=", followed by ';'. So an empty token fails, and so does a token that is
        // the last cookie with no ';' after it.
        assertTrue(cookies, cookies.matches(".*access_token=[^;\\s]+;.*"));
    }

    @Test
    public void authenticatedWebViewSendsASignedOutUserToSignIn() {
        // The launcher has signed the device in, but nobody has signed in with a password.
        AppDriver.follow(AppDriver.startApp(), WhatsNewActivity.class);
        String page = page("account/profile");
        AuthenticatedWebViewActivity activity = AppDriver.start(AuthenticatedWebViewActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), AuthenticatedWebViewActivity.class).putExtra("destinationUrl", page));
        // Without a password sign-in, the screen goes to LoginActivity and passes the page on as
        // destinationUrl. It also finishes itself, which the last assertion checks.
        LoginActivity login = AppDriver.follow(activity, LoginActivity.class);
        assertEquals(page, login.getIntent().getStringExtra("destinationUrl"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webViewOpensPdfOutsideAndClosesOnAbort() {
        AppDriver.signIn();
        String page = page("support/devices");
        WebViewActivity activity = AppDriver.start(WebViewActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("destinationUrl", page));
        WebView web = activity.findViewById(ViewIds.webview);
        AppDriver.waitUntil("page loaded", () -> page.equals(shadowOf(web).getLastLoadedUrl()));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // False means the WebView goes on to load an ordinary page of the site itself.
        assertFalse(client.shouldOverrideUrlLoading(web, page("support/faq")));
        // True means the client handled the PDF link itself: it starts an ACTION_VIEW intent with
        // the PDF's address, and the screen stays open.
        assertTrue(client.shouldOverrideUrlLoading(web, page("docs/terms.pdf")));
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(page("docs/terms.pdf"), viewer.getDataString());
        assertFalse(activity.isFinishing());
        // An address carrying reg=abort is also handled by the client, and it finishes the screen.
        assertTrue(client.shouldOverrideUrlLoading(web, page("register?reg=abort")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void documentViewerGetsTheTokenOnlyOnTheCookieDomain() {
        startAndSignIn();
        String page = page("account/profile");
        AuthenticatedWebViewActivity activity = AppDriver.start(AuthenticatedWebViewActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), AuthenticatedWebViewActivity.class).putExtra("destinationUrl", page));
        WebView web = activity.findViewById(ViewIds.webview);
        AppDriver.waitUntil("page loaded", () -> page.equals(shadowOf(web).getLastLoadedUrl()));
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, page("olivedocuments/bill.pdf")));
        Bundle headers = shadowOf(activity).getNextStartedActivity().getBundleExtra(Browser.EXTRA_HEADERS);
        // The getString default of "" makes a missing token read as empty, so the assertion fails
        // in that case too.
        assertFalse(headers.getString("access_token", "").isEmpty());
        // The same olivedocuments path on another host still opens in a viewer, but the intent
        // carries no headers bundle at all, so the token goes only with links on the cookie
        // domain.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://docs.partner.example/olivedocuments/bill.pdf"));
        assertNull(shadowOf(activity).getNextStartedActivity().getBundleExtra(Browser.EXTRA_HEADERS));
    }
}
