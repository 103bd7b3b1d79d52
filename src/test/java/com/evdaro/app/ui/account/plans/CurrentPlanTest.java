/*
 * Robolectric tests of the current-plan screen, run in a tall window. One test reaches the screen
 * from a dashboard line's options menu and checks which services that line lists and that a
 * service label is laid out with some width. The other opens the screen directly and checks that
 * tapping the video choice row sends a notification request. Views are found by their text using
 * helpers from AccountDashboardTest and AccountProfileTest.
 */
package com.evdaro.app.ui.account.plans;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ui.account.AccountDashboardActivity;
import com.evdaro.app.ui.account.AccountDashboardTest;
import com.evdaro.app.ui.account.profile.AccountProfileTest;
import com.evdaro.care.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CurrentPlanTest {

    /** From the dashboard, another line's options (its ⋮), then "Plans and services": that line's plan. */
    @Test
    public void currentPlanShowsThePlanAndTheLinesServices() {
        AccountDashboardActivity dashboard = AccountDashboardTest.openDashboard();
        AppDriver.click(AccountDashboardTest.childShowing(AccountDashboardTest.lineOptions(dashboard, "913-555-0102"), "Plans and services"));
        ViewCurrentPlanActivity plans = AppDriver.follow(dashboard, ViewCurrentPlanActivity.class);
        RecyclerView list = plans.findViewById(R.id.recyclerView);
        AppDriver.waitUntil("the plan", () -> AccountProfileTest.texts(list).contains("Unlimited Plus"));
        String shown = AccountProfileTest.texts(list);
        // That line lists one service and must not list the other, which shows the list belongs to
        // the chosen line.
        assertTrue(shown, shown.contains("International Calling") && !shown.contains("Device Protection"));
        TextView service = AccountDashboardTest.childShowing(list, "International Calling").findViewById(R.id.item_label);
        // Width above zero means layout gave the label room to show its text, which text content
        // alone would not prove.
        assertTrue("the service's name has no room: " + service.getWidth(), service.getWidth() > 0);
    }

    @Test
    public void videoChoiceLinkIsTexted() {
        AppDriver.startApp();
        AppDriver.signIn();
        ViewCurrentPlanActivity plans = AppDriver.start(ViewCurrentPlanActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), ViewCurrentPlanActivity.class));
        RecyclerView list = plans.findViewById(R.id.recyclerView);
        AppDriver.waitUntil("the video choice row", () -> AccountProfileTest.texts(list).contains("Video choice"));
        View row = null;
        // If several children match, the last one is kept; the wait above guarantees at least one
        // match, so row is not null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AccountProfileTest.texts(list.getChildAt(i)).contains("Video choice")) {
                row = list.getChildAt(i);
            }
        }
        // The request count before the click marks where new requests start, so notifications sent
        // earlier do not satisfy the wait.
        int before = AppDriver.backend().requests().size();
        AppDriver.click(row);
        AppDriver.waitUntil("the link texted", () -> {
            List<BackendStandIn.Received> all = AppDriver.backend().requests();
            // The request must go to a path ending in /notification and carry the video choice
            // link key in its body.
            return all.subList(before, all.size()).stream().anyMatch(r -> r.path.endsWith("/notification")
                && r.body.contains("videoChoiceSMSLink"));
        });
    }
}
