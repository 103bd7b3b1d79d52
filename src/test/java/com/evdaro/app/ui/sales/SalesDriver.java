package com.evdaro.app.ui.sales;

import android.view.View;

import com.evdaro.app.AppDriver;
import com.evdaro.app.ui.home.HomeActivity;
import com.evdaro.app.ui.home.WhatsNewActivity;

import java.time.Duration;

import org.robolectric.shadows.ShadowSystemClock;

/** The shopper: the program started (device signed in by SIM/MAG), then the demo user signed in. */
public final class SalesDriver {
    private SalesDriver() {
    }

    public static void signIn() {
        HomeActivity home = AppDriver.startApp();
        // The device's own sign-in has ended once the launcher moves on.
        AppDriver.follow(home, WhatsNewActivity.class);
        AppDriver.signIn();
    }

    /** A user's tap, a moment after the last one (list rows drop taps less than a second apart). */
    public static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        AppDriver.click(view);
    }
}
