package com.adobe.marketing.mobile;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Adobe mobile SDK's campaign service (an analytics service no registry serves):
 * keeps the linkage fields it is given.
 */
public final class Campaign {
    private static final Map<String, String> LINKAGE_FIELDS = new HashMap<>();

    private Campaign() {
    }

    public static synchronized void setLinkageFields(Map<String, String> linkageFields) {
        LINKAGE_FIELDS.clear();
        if (linkageFields != null) {
            LINKAGE_FIELDS.putAll(linkageFields);
        }
    }

    public static synchronized Map<String, String> getLinkageFields() {
        return new HashMap<>(LINKAGE_FIELDS);
    }

    /** setLinkageFields under the name the tree's call sites use. */
    public static void c(Map<String, String> linkageFields) {
        setLinkageFields(linkageFields);
    }
}
