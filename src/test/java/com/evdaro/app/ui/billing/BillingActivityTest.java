package com.evdaro.app.ui.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ViewIds;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest {
    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    /** Job 1: the billing hub shows the bill summary, payments and option cards. */
    @Test
    public void showsBillSummary() {
        BillingDriver.signIn();
        BillingActivity activity = AppDriver.start(BillingActivity.class, new Intent());
        RecyclerView list = AppDriver.shown(activity, ViewIds.billingContent);
        AppDriver.waitUntil("cards listed", () -> list.getAdapter().getItemCount() > 3);
        String shown = BillingDriver.text(list);
        assertTrue(shown, shown.contains("Amount due") && shown.contains("Make a payment"));
        assertNotNull(AppDriver.backend().lastRequest("GET", "financial-status"));
    }

}
