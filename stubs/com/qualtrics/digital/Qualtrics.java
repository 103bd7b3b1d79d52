package com.qualtrics.digital;

import android.content.Context;

/**
 * Stand-in for the Qualtrics survey SDK (no registry serves it). It keeps the ids it is set up
 * with; no survey server is reached, so targeting never passes and no survey is ever shown.
 */
public final class Qualtrics {
    private static final Qualtrics INSTANCE = new Qualtrics();

    private String brandId;
    private String zoneId;
    private String interceptId;

    private Qualtrics() {
    }

    public static Qualtrics instance() {
        return INSTANCE;
    }

    public void initialize(String brandId, String zoneId, String interceptId, Context context) {
        this.brandId = brandId;
        this.zoneId = zoneId;
        this.interceptId = interceptId;
    }

    public boolean isInitialized() {
        return brandId != null && zoneId != null && interceptId != null;
    }

    public void evaluateTargetingLogic(IQualtricsCallback callback) {
        callback.run(new TargetingResult(false));
    }

    /** Shows the survey that passed targeting; none ever does here. */
    public boolean display(Context context) {
        return false;
    }
}
