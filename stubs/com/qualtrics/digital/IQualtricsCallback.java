package com.qualtrics.digital;

/**
 * Stand-in for the Qualtrics survey SDK (no registry serves it): receives a targeting result.
 */
public interface IQualtricsCallback {
    void run(TargetingResult targetingResult);
}
