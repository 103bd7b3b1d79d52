package com.adobe.marketing.mobile;

import java.util.UUID;

/**
 * Stand-in for the Adobe mobile SDK's identity service (an analytics service no registry serves):
 * one visitor id for the install, made here, never fetched.
 */
public final class Identity {
    private static String experienceCloudId;

    private Identity() {
    }

    public static synchronized String currentId() {
        if (experienceCloudId == null) {
            experienceCloudId = UUID.randomUUID().toString().replace("-", "");
        }
        return experienceCloudId;
    }

    public static void getExperienceCloudId(AdobeCallback<String> callback) {
        callback.call(currentId());
    }

    /** The visitor id as a query fragment to append to a URL. */
    public static void getUrlVariables(AdobeCallback<String> callback) {
        callback.call("adobe_mc=MCMID%3D" + currentId());
    }

    /** getExperienceCloudId under the name the tree's call sites use. */
    public static void a(AdobeCallback<String> callback) {
        getExperienceCloudId(callback);
    }

    /** getUrlVariables under the name the tree's call sites use. */
    public static void b(AdobeCallback<String> callback) {
        getUrlVariables(callback);
    }
}
