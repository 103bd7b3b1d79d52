package com.evdaro.app.ui.deeplinking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ui.home.HomeActivity;
import com.evdaro.app.ui.sales.campaign.CampaignActivity;
import com.evdaro.app.ui.usage.UsageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 25: a link opens the app, which signs the device in and opens the linked screen. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    /** A returning user: what's new and the location policy have been seen. */
    @Before
    public void returningUser() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putLong("whatsNewShownForVersion", 631047L).putBoolean("locationPolicyShown", true).commit();
    }

    @Test
    public void usageLinkOpensUsageAfterTheDeviceSignIn() {
        DeeplinkRouterActivity router = AppDriver.start(DeeplinkRouterActivity.class,
            new Intent(Intent.ACTION_VIEW, Uri.parse("mycarrier://usage")));
        HomeActivity home = AppDriver.follow(router, HomeActivity.class);
        // The campaign the start found new comes first; closing it goes on to the link.
        Intent campaign = started(home);
        assertEquals(CampaignActivity.class.getName(), campaign.getComponent().getClassName());
        shadowOf(home).receiveResult(campaign, Activity.RESULT_OK, null);
        assertEquals(UsageActivity.class.getName(), started(home).getComponent().getClassName());
    }

    /** The next activity the screen starts, not started here. */
    private static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        AppDriver.waitUntil("a started screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}
