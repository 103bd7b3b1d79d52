/*
 * Signs in, lets the usage list load, scrolls it to its last row and taps the previous-plan action
 * placed there. AppDriver.follow then takes the PreviousPlanDataUsageActivity that this tap
 * launched. The test waits for one of that screen's figures and then checks that the others are
 * shown beside it, including the line's number.
 */
package com.evdaro.app.ui.usage;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ui.support.SupportScreens;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 16: the usage screen's "Previous plan usage" opens the usage of the line's earlier plan. */
@RunWith(RobolectricTestRunner.class)
public class PreviousPlanDataUsageActivityTest {
    @Test
    public void showsTheUsageOfTheLinesPreviousPlan() {
        AppDriver.signIn();
        UsageActivity usage = AppDriver.start(UsageActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), UsageActivity.class));
        AppDriver.waitUntil("the usage buckets", () -> SupportScreens.showsText(usage, "High-speed data"));
        RecyclerView list = usage.findViewById(R.id.usageContent);
        // The action is the list's last item, and a RecyclerView binds only the rows near its
        // visible area, so without this scroll the action's text would never appear.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.waitUntil("the previous plan action", () -> SupportScreens.showsText(usage, "Previous plan usage"));
        AppDriver.click(SupportScreens.clickableWithText(usage, "Previous plan usage"));

        PreviousPlanDataUsageActivity previous = AppDriver.follow(usage, PreviousPlanDataUsageActivity.class);
        // The previous-plan screen fills in after it starts, so the test waits for the first
        // figure; the assertions that follow then run against a populated screen.
        AppDriver.waitUntil("the previous plan's usage", () -> SupportScreens.showsText(previous, "6.25"));
        assertTrue(SupportScreens.showsText(previous, "10/03"));
        assertTrue(SupportScreens.showsText(previous, "188"));
        assertTrue(SupportScreens.showsText(previous, "913-555-0101"));
    }
}
