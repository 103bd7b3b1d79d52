package com.evdaro.app.util;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * An OnClickListener that forwards a click only when the click throttle allows it.
 */
public final class DebouncedClickListener implements View.OnClickListener {

    /**
     * Belongs to this listener only, so throttling is not shared with others.
     */
    private final ClickThrottle throttle;

    @NonNull private final View.OnClickListener listener;

    public DebouncedClickListener(@NonNull View.OnClickListener listener) {
        this.listener = listener;
        throttle = new ClickThrottle();
    }

    @Override
    public void onClick(@NonNull View view) {
        // A click arriving before the interval elapses is discarded.
        if(throttle.isIntervalElapsed()) {
            listener.onClick(view);
        }
    }
}
