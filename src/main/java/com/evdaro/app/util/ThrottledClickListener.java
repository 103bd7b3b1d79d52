package com.evdaro.app.util;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An on-click-listener that forwards a click to a function only when the click throttle allows it.
 */
final class ThrottledClickListener implements View.OnClickListener {

    /**
     * Each listener owns its own throttle, so separate listeners never throttle one another.
     */
    private final Function1<? super View, Unit> listener;
    private final ClickThrottle throttle;

    public ThrottledClickListener(Function1<? super View, Unit> listener) {
        this.listener = listener;
        this.throttle = new ClickThrottle();
    }

    @Override
    public void onClick(View view) {
        // A click the throttle rejects is dropped, never delayed.
        if (throttle.isIntervalElapsed()) {
            listener.invoke(view);
        }
    }
}
