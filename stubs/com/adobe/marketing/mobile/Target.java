package com.adobe.marketing.mobile;

import java.util.List;

/**
 * Stand-in for the Adobe mobile SDK's targeting service (an analytics service no registry
 * serves). No offer server is reached, so every location gets its request's default content, as
 * the SDK does when no offer comes back.
 */
public final class Target {
    private Target() {
    }

    public static void retrieveLocationContent(List<TargetRequest> requests, TargetParameters parameters) {
        if (requests == null) {
            return;
        }
        for (TargetRequest request : requests) {
            if (request.getContentCallback() != null) {
                request.getContentCallback().call(request.getDefaultContent());
            }
        }
    }

    /** retrieveLocationContent under the name the tree's call sites use. */
    public static void c(List<TargetRequest> requests, TargetParameters parameters) {
        retrieveLocationContent(requests, parameters);
    }
}
