/*
 * Holds a page's location fields, fixed at construction except the page name, together with a
 * context-data map that starts as a copy of the given map and then grows through putData.
 */
package com.evdaro.app.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * The page a presenter reports its errors against: where it sits in the app and the context data
 * gathered for the report.
 */
public class PageViewEvent {
    private final String appName;
    private final String siteSubSectionId;
    private final String siteSubSubSectionId;
    private String pageName;
    private final String subPageName;
    private final HashMap<String, String> contextData = new HashMap<>();

    public PageViewEvent(String appName, String siteSubSectionId, String siteSubSubSectionId, String pageName,
            String subPageName) {
        // Passing null leaves the context data empty.
        this(appName, siteSubSectionId, siteSubSubSectionId, pageName, subPageName, null);
    }

    public PageViewEvent(String appName, String siteSubSectionId, String siteSubSubSectionId, String pageName,
            String subPageName, Map<String, String> contextData) {
        this.appName = appName;
        this.siteSubSectionId = siteSubSectionId;
        this.siteSubSubSectionId = siteSubSubSectionId;
        this.pageName = pageName;
        this.subPageName = subPageName;
        // Copying means later changes to the caller's map do not reach this event.
        if (contextData != null) {
            this.contextData.putAll(contextData);
        }
    }

    public String getAppName() {
        return appName;
    }

    public String getSiteSubSectionId() {
        return siteSubSectionId;
    }

    public String getSiteSubSubSectionId() {
        return siteSubSubSectionId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getSubPageName() {
        return subPageName;
    }

    /**
     * Returns the event's own map, not a copy, so entries a caller adds here are the same ones
     * putData writes.
     */
    public HashMap<String, String> getContextData() {
        return contextData;
    }

    /**
     * A repeated key replaces the earlier value; HashMap also accepts null keys and values.
     */
    public void putData(String key, String value) {
        contextData.put(key, value);
    }
}
