/*
 * Opens the usage screen the way a user does, from the dashboard's Usage entry, and waits for the
 * buckets to arrive. The backend's request log confirms that usage was fetched for the signed-in
 * account and subscription. The test then checks, in turn, the shown values, that the loading
 * panel is gone, how a non-expanding row is laid out, and how the shared-data row expands into one
 * entry per line.
 */
package com.evdaro.app.ui.usage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.account.AccountDashboardActivity;
import com.evdaro.app.ui.support.SupportScreens;
import com.evdaro.care.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 15: the current cycle's usage of the signed-in user's line, bucket by bucket. */
@RunWith(RobolectricTestRunner.class)
public class UsageActivityTest {
    @Test
    public void showsTheCurrentCycleUsageOfTheSelectedLine() {
        AppDriver.signIn();
        AccountDashboardActivity dashboard = AppDriver.start(AccountDashboardActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), AccountDashboardActivity.class));
        AppDriver.click(SupportScreens.clickableWithText(dashboard, "Usage"));
        // follow returns the activity that the dashboard's click launched, so the click has to
        // come first.
        UsageActivity activity = AppDriver.follow(dashboard, UsageActivity.class);

        AppDriver.waitUntil("the usage buckets", () -> SupportScreens.showsText(activity, "High-speed data"));
        assertNotNull(AppDriver.backend().lastRequest("GET", "v1/subscriptions/accounts/912345678/subscriptions/10001/usage"));
        assertTrue(SupportScreens.showsText(activity, "913-555-0101"));
        assertTrue(SupportScreens.showsText(activity, "/ 50 GB"));
        assertTrue(SupportScreens.showsText(activity, "412 / Unlimited"));
        // isShown is false when the view or any of its ancestors is not visible, so a panel still
        // shown over the content fails here.
        assertFalse("the tab's progress panel still covers the usage", activity.findViewById(ViewIds.contentLoadingProgress).isShown());
        // A row with nothing to expand shows its value at its end, clear of its label.
        ArrayList<View> values = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(values, "412 / Unlimited", View.FIND_VIEWS_WITH_TEXT);
        // The label is found inside the value's own parent, which keeps the comparison within a
        // single row.
        View label = ((View) values.get(0).getParent()).findViewById(R.id.category_name);
        assertTrue("the value is drawn over its label", values.get(0).getLeft() >= label.getRight());
        // The plan's shared data: the pool's total, expanding to each line's use.
        values.clear();
        activity.getWindow().getDecorView().findViewsWithText(values, "31.2 / 50 GB", View.FIND_VIEWS_WITH_TEXT);
        // The failure message lists every text on screen, so a failing run shows what was drawn
        // instead of the expected value.
        assertFalse(SupportScreens.texts(activity).toString(), values.isEmpty());
        // Tapping the row's summary container expands it; the per-line entries, each the line's
        // number followed by its use, are then read from the texts of the whole screen.
        AppDriver.click(((View) values.get(0).getParent()).findViewById(R.id.summary_container));
        String lines = SupportScreens.texts(activity).toString();
        for (String line : new String[] {"913-555-0101, 18.4", "913-555-0102, 9.7", "913-555-0103, 3.1"}) {
            assertTrue(lines, lines.contains(line));
        }
    }
}
