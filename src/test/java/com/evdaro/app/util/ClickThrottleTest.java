package com.evdaro.app.util;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** A tap that follows the last accepted one within a second is dropped. */
@RunWith(RobolectricTestRunner.class)
public class ClickThrottleTest {

    @Test
    public void aSecondTapWithinASecondOfTheAcceptedOneIsDropped() {
        int[] runs = {0};
        View button = new View(RuntimeEnvironment.getApplication());
        button.setOnClickListener(new DebouncedClickListener(v -> runs[0]++));
        // A device has been up for a while when its user taps.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        button.performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        button.performClick();
        assertEquals(1, runs[0]);
        // The dropped tap does not restart the second: it runs from the accepted one.
        ShadowSystemClock.advanceBy(Duration.ofMillis(400));
        button.performClick();
        assertEquals(2, runs[0]);
    }
}
