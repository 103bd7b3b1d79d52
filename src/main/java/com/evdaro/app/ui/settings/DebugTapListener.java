/*
 * Counts quick taps on a view and turns on debug mode once tapThreshold ACTION_DOWN events arrive,
 * each within one second of the previous touch event. When that happens it shows a toast, runs
 * onEnabled and stops counting.
 */
package com.evdaro.app.ui.settings;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.evdaro.app.util.AppLogger;

public final class DebugTapListener implements View.OnTouchListener {

    private final int tapThreshold;

    private final Activity activity;

    private final Runnable onEnabled;

    private int tapCount;

    private long lastTapTime;

    private boolean debugEnabled;

    public DebugTapListener(int tapCount, Activity activity, Runnable onEnabled) {
        tapThreshold = tapCount;
        this.activity = activity;
        this.onEnabled = onEnabled;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        long tapTime = System.currentTimeMillis();
        // Any touch event, not only a press, resets the count after a gap of more than 1000 ms,
        // and every event refreshes lastTapTime.
        if (tapTime - lastTapTime > 1000L) {
            tapCount = 0;
        }

        lastTapTime = tapTime;

        view.performClick();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!debugEnabled) {
                AppLogger.logDebug("DEBUG MODE::", String.valueOf(++tapCount));
                // With a threshold of 7, the seventh quick press fires, and later presses never
                // fire again because debugEnabled is then set.
                if (tapCount == tapThreshold) {
                    Toast.makeText(activity, "You have enabled debug mode!\nUse it wisely.",
                            Toast.LENGTH_SHORT).show();
                    onEnabled.run();
                    debugEnabled = true;

                }
                // Returning true consumes the press while counting. Once debug mode is on, and for
                // actions other than a press, the method returns false.
                return true;
            }
        }
        return false;
    }
}
