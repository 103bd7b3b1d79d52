package com.evdaro.app.ui.deeplinking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.dialog.UnlockDialog;
import com.evdaro.app.ui.account.profile.AccountPreferenceActivity;
import com.evdaro.app.ui.home.HomeActivity;
import com.evdaro.app.ui.sales.campaign.CampaignActivity;
import com.evdaro.app.ui.usage.UsageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 25: a link opens the app, which signs the device in and opens the linked screen; job 10: a
 * screen that needs the account's password is unlocked with it first.
 */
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

    @Test
    public void profileLinkIsUnlockedWithTheAccountsPassword() {
        DeeplinkRouterActivity router = AppDriver.start(DeeplinkRouterActivity.class,
            new Intent(Intent.ACTION_VIEW, Uri.parse("mycarrier://profile")));
        HomeActivity home = AppDriver.follow(router, HomeActivity.class);
        shadowOf(home).receiveResult(started(home), Activity.RESULT_OK, null);
        // The device is signed in, not its user: the profile asks for the password of the
        // device's account first.
        AppDriver.waitUntil("the unlock dialog", () -> ShadowDialog.getLatestDialog() instanceof UnlockDialog
            && ShadowDialog.getLatestDialog().findViewById(ViewIds.password).isShown());
        UnlockDialog unlock = (UnlockDialog) ShadowDialog.getLatestDialog();
        // A wrong password keeps the dialog open with the sign-in service's message.
        ((EditText) unlock.findViewById(ViewIds.password)).setText("wrong-1");
        AppDriver.click(unlock.findViewById(ViewIds.positive_btn));
        TextView subtitle = unlock.findViewById(ViewIds.dialogSubTitle_tv);
        AppDriver.waitUntil("the service's refusal",
            () -> "The username or password you entered is incorrect.".equals(subtitle.getText().toString()));
        assertTrue(unlock.isShowing());
        ((EditText) unlock.findViewById(ViewIds.password)).setText("Demo-2024");
        int before = AppDriver.backend().requests().size();
        AppDriver.click(unlock.findViewById(ViewIds.positive_btn));
        assertEquals(AccountPreferenceActivity.class.getName(), started(home).getComponent().getClassName());
        assertTrue(AppDriver.backend().requests().subList(before, AppDriver.backend().requests().size()).stream()
            .anyMatch(r -> r.path.endsWith("auth/authentication") && r.body.contains("\"username\":\"demo\"")));
    }

    /** The next activity the screen starts, not started here. */
    private static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        AppDriver.waitUntil("a started screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}
