package com.evdaro.app.ui.support;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the support hub lists the line's support actions as the account's eligibility allows. */
@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {
    @Test
    public void listsTheSupportActionsOfTheLine() {
        AppDriver.signIn();
        SupportActivity activity = AppDriver.start(SupportActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), SupportActivity.class));

        RecyclerView list = activity.findViewById(ViewIds.supportPageItemsList);
        AppDriver.waitUntil("the support actions", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return SupportScreens.showsText(activity, "Find a store");
        });
        assertNotNull(AppDriver.backend().lastRequest("GET", "v1/support/accounts/912345678/eligibility"));
        assertTrue(SupportScreens.showsText(activity, "Chat with us"));
        assertTrue(SupportScreens.showsText(activity, "Request a call back"));
    }
}
