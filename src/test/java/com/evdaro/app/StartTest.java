package com.evdaro.app;

import static org.junit.Assert.assertNotNull;

import com.evdaro.app.ui.home.HomeActivity;
import com.evdaro.app.ui.home.WhatsNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the launcher signs the device in (SIM, then MAG) and opens home. */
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
}
