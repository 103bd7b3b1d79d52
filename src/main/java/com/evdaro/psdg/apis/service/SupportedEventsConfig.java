package com.evdaro.psdg.apis.service;

import com.evdaro.care.R;

/**
 * The push events this app registers for, as a string-array resource.
 */
public final class SupportedEventsConfig {
    public static final int SUPPORTED_EVENTS = R.array.supported_events;

    private SupportedEventsConfig() {
    }
}
