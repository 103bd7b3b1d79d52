package com.qualtrics.digital;

/**
 * Stand-in for the Qualtrics survey SDK (no registry serves it): the outcome of a targeting check.
 */
public final class TargetingResult {
    private final boolean passed;

    public TargetingResult(boolean passed) {
        this.passed = passed;
    }

    public boolean passed() {
        return passed;
    }
}
