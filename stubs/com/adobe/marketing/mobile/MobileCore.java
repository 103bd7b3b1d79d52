package com.adobe.marketing.mobile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Adobe mobile SDK's core (an analytics service no registry serves). Nothing is
 * sent anywhere: each call is kept in memory, in order, so that the program runs and what it
 * reported can be read back.
 */
public final class MobileCore {
    /** One reported call: its kind ("state", "action", "pii", "configuration" ...), name and data. */
    public static final class Hit {
        public final String kind;
        public final String name;
        public final Map<String, String> data;

        Hit(String kind, String name, Map<String, ?> data) {
            this.kind = kind;
            this.name = name;
            Map<String, String> copy = new HashMap<>();
            if (data != null) {
                for (Map.Entry<String, ?> entry : data.entrySet()) {
                    copy.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            this.data = Collections.unmodifiableMap(copy);
        }
    }

    private static final List<Hit> HITS = new ArrayList<>();
    private static String advertisingIdentifier = "";
    private static boolean lifecycleRunning;

    private MobileCore() {
    }

    private static synchronized void record(String kind, String name, Map<String, ?> data) {
        HITS.add(new Hit(kind, name, data));
    }

    public static synchronized List<Hit> getHits() {
        return new ArrayList<>(HITS);
    }

    public static void trackState(String state, Map<String, String> contextData) {
        record("state", state, contextData);
    }

    public static void trackAction(String action, Map<String, String> contextData) {
        record("action", action, contextData);
    }

    public static void collectPii(Map<String, String> data) {
        record("pii", null, data);
    }

    public static void updateConfiguration(Map<String, Object> configuration) {
        record("configuration", null, configuration);
    }

    public static synchronized void setAdvertisingIdentifier(String advertisingId) {
        advertisingIdentifier = advertisingId == null ? "" : advertisingId;
    }

    public static synchronized String getAdvertisingIdentifier() {
        return advertisingIdentifier;
    }

    public static synchronized void lifecycleStart(Map<String, String> additionalContextData) {
        lifecycleRunning = true;
        record("lifecycleStart", null, additionalContextData);
    }

    public static synchronized void lifecyclePause() {
        lifecycleRunning = false;
    }

    public static synchronized boolean isLifecycleRunning() {
        return lifecycleRunning;
    }

    /** trackAction under the name the tree's call sites use. */
    public static void p(String action, Map<String, String> contextData) {
        trackAction(action, contextData);
    }

    /** collectPii under the name the tree's call sites use. */
    public static void c(Map<String, String> data) {
        collectPii(data);
    }
}
