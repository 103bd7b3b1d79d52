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
        UsageActivity activity = AppDriver.follow(dashboard, UsageActivity.class);

        AppDriver.waitUntil("the usage buckets", () -> SupportScreens.showsText(activity, "High-speed data"));
        assertNotNull(AppDriver.backend().lastRequest("GET", "v1/subscriptions/accounts/912345678/subscriptions/10001/usage"));
        assertTrue(SupportScreens.showsText(activity, "913-555-0101"));
        assertTrue(SupportScreens.showsText(activity, "/ 50 GB"));
        assertTrue(SupportScreens.showsText(activity, "412 / Unlimited"));
        assertFalse("the tab's progress panel still covers the usage", activity.findViewById(ViewIds.contentLoadingProgress).isShown());
        // A row with nothing to expand shows its value at its end, clear of its label.
        ArrayList<View> values = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(values, "412 / Unlimited", View.FIND_VIEWS_WITH_TEXT);
        View label = ((View) values.get(0).getParent()).findViewById(R.id.category_name);
        assertTrue("the value is drawn over its label", values.get(0).getLeft() >= label.getRight());
    }
}
