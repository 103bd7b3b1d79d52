package com.evdaro.app.util;

import android.os.SystemClock;

// Prevents multiple consecutive click events in quick succession
public final class ClickThrottle {

    /**
     * Starts at 0, so the first call passes once device uptime is at least one second. For calls
     * at 5000 ms and 5400 ms, only the first passes.
     */
    private long lastClickTime;
    private final long intervalMillis = 1000;

    public final boolean isIntervalElapsed() {
        long now = SystemClock.elapsedRealtime();
        if (now - this.lastClickTime < intervalMillis) {
            return false;
        } else {
            this.lastClickTime = SystemClock.elapsedRealtime();
            return true;
        }
    }
}
