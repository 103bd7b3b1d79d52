package com.evdaro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.evdaro.app.ui.common.maintenance.MaintenanceActivity;
import com.evdaro.app.ui.common.maintenance.UpdateActivity;
import com.evdaro.app.ui.home.HomeActivity;
import com.evdaro.app.ui.home.WhatsNewActivity;
import com.evdaro.app.ui.login.LoginActivity;
import com.evdaro.app.ui.settings.debug.simAuth.DebugSimAuthActivity;
import com.evdaro.app.ui.support.SupportScreens;
import com.evdaro.app.ui.usage.UsageActivity;
import com.evdaro.care.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs 1-3, 12 and 31: the launcher's start: device sign-in and home, a required update,
 * maintenance, a device session renewed unseen, the launch report.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherSignsTheDeviceInAndOpensHome() {
        HomeActivity home = AppDriver.startApp();
        // On a first start the what's-new screen comes ahead of the home destination.
        AppDriver.follow(home, WhatsNewActivity.class);
        assertNotNull(AppDriver.backend().lastRequest("POST", "auth/authentication"));
        assertNotNull(AppDriver.backend().lastRequest("GET", "usr/users"));
    }

    @Test
    public void theNextStartReportsTheSignedInLaunch() {
        AppDriver.follow(AppDriver.startApp(), WhatsNewActivity.class);
        AppDriver.startApp();
        AppDriver.waitUntil("the launch report", () -> AppDriver.backend().lastRequest("POST", "s2g/v1/feed/log") != null);
        String report = AppDriver.backend().lastRequest("POST", "s2g/v1/feed/log").body;
        assertTrue(report, report.contains("\"launcher\"") && report.contains("\"start\""));
    }

    @Test
    public void aNewerRequiredVersionBlocksTheAppUntilTheStoreOpens() {
        AppDriver.backend().setContent("config", "version_num", "999999999");
        try {
            UpdateActivity update = AppDriver.follow(AppDriver.startApp(), UpdateActivity.class);
            AppDriver.click(update.findViewById(R.id.btUpdate));
            Intent store = shadowOf(update).getNextStartedActivity();
            assertEquals("market://details?id=com.example.care", store.getDataString());
        } finally {
            AppDriver.backend().setContent("config", "version_num", "");
        }
    }

    @Test
    public void servicesDownForMaintenanceShowTheMaintenanceScreen() {
        AppDriver.backend().setMaintenance("We're updating our systems. Try again after 6 AM.");
        try {
            MaintenanceActivity maintenance = AppDriver.follow(AppDriver.startApp(), MaintenanceActivity.class);
            assertEquals("We're updating our systems. Try again after 6 AM.",
                ((TextView) maintenance.findViewById(R.id.detail_tv)).getText().toString());
        } finally {
            AppDriver.backend().setMaintenance(null);
        }
    }

    @Test
    public void anExpiredDeviceSessionIsRenewedBySimUnseen() {
        SimCard.insert();
        try {
            int first = AppDriver.backend().requests().size();
            AppDriver.startApp();
            AppDriver.waitUntil("the SIM sign-in's account", () -> sent(first).contains("GET /api/digital/accounts/912345678"));
            // The session ends: the debug screen's button drops the access token the app holds.
            DebugSimAuthActivity debug = AppDriver.start(DebugSimAuthActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DebugSimAuthActivity.class));
            AppDriver.click(AppDriver.shown(debug, ViewIds.invalidate_access_token));
            int next = AppDriver.backend().requests().size();
            UsageActivity usage = AppDriver.start(UsageActivity.class, new Intent(RuntimeEnvironment.getApplication(), UsageActivity.class));
            AppDriver.waitUntil("the usage", () -> SupportScreens.showsText(usage, "High-speed data"));
            // The requests refused for the dropped token were followed by the SIM's sign-in, unseen:
            // no sign-in screen opened.
            assertTrue(sent(next), sent(next).matches("(?s).*POST /simauth/devicediscovery.*POST \\S+/auth/authentication.*"));
            for (Intent started; (started = shadowOf(usage).getNextStartedActivity()) != null; ) {
                assertFalse(String.valueOf(started.getComponent()).contains(LoginActivity.class.getName()));
            }
        } finally {
            SimCard.remove();
        }
    }

    private static String sent(int from) {
        java.util.List<standin.backend.BackendStandIn.Received> all = AppDriver.backend().requests();
        return all.subList(from, all.size()).toString();
    }
}
