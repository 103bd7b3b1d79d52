/*
 * Walks the app from launch through the what's-new screen and checks what home opens next.
 * Continue must finish the screen with RESULT_OK. That result is handed back to home by hand, and
 * home should then open the policy onboarding. Once the policy's OK result is fed back the same
 * way, home should open the campaign screen.
 */
package com.evdaro.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.home.policy.PolicyMainActivity;
import com.evdaro.app.ui.sales.campaign.CampaignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WhatsNewActivityTest {

    @Test
    public void continueReturnsToHomeWhichMovesOnToThePolicyThenTheCampaign() {
        HomeActivity home = AppDriver.startApp();
        // follow waits until home has started the what's-new screen and returns it.
        WhatsNewActivity whatsNew = AppDriver.follow(home, WhatsNewActivity.class);
        Button continueBtn = AppDriver.shown(whatsNew, ViewIds.continueBtn);
        AppDriver.click(continueBtn);
        assertTrue(whatsNew.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(whatsNew).getResultCode());
        // The result reaches home through its shadow. The intent only names which screen it comes
        // from.
        shadowOf(home).receiveResult(new Intent(home, WhatsNewActivity.class), Activity.RESULT_OK, null);
        // Once seen, what's new is not shown again and the location policy onboarding follows.
        AppDriver.follow(home, PolicyMainActivity.class);
        // The policy seen, the campaign that the start found new comes ahead of home.
        shadowOf(home).receiveResult(new Intent(home, PolicyMainActivity.class), Activity.RESULT_OK, null);
        // The campaign is only expected after the policy result, so the two results must be fed in
        // this order.
        AppDriver.follow(home, CampaignActivity.class);
    }
}
