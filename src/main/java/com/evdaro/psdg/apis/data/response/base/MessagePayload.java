/*
 * Holds the decoded content of a notification: title and descriptions, a display expiration
 * timestamp, the action set and a map of string variables. getActions and getTempVars never return
 * null: each creates an empty object on first use and keeps it, so NotificationMessage can chain
 * setters straight through them. Setting either to null lasts only until the next getter call,
 * which puts a fresh empty object in its place.
 */
package com.evdaro.psdg.apis.data.response.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * This shows the payload information.
 */

public class MessagePayload implements Serializable {

    @SerializedName("actions")
    private Actions mActions;

    /**
     * Kept as the raw JSON string; no date format is parsed or checked here.
     */
    @SerializedName("displayExpirationTs")
    private String mDisplayExpirationTs;

    @SerializedName("longDescription")
    private String mLongDescription;

    @SerializedName("shortDescription")
    private String mShortDescription;

    @SerializedName("tempVars")
    private Map<String, String> mTempVars;

    @SerializedName("title")
    private String mTitle;

    public Actions getActions() {
        if (mActions == null) {
            mActions = new Actions();
        }
        return mActions;
    }

    public String getDisplayExpirationTs() {
        return mDisplayExpirationTs;
    }

    public String getLongDescription() {
        return mLongDescription;
    }

    public String getShortDescription() {
        return mShortDescription;
    }

    /**
     * Returns the stored map itself, so entries put into it change this payload; a map passed to
     * setTempVars is stored as given.
     */
    public Map<String, String> getTempVars() {
        if (mTempVars == null) {
            mTempVars = new HashMap<>();
        }
        return mTempVars;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setActions(final Actions actions) {
        this.mActions = actions;
    }

    public void setDisplayExpirationTs(final String displayExpirationTs) {
        this.mDisplayExpirationTs = displayExpirationTs;
    }

    public void setLongDescription(final String longDescription) {
        this.mLongDescription = longDescription;
    }

    public void setShortDescription(final String shortDescription) {
        this.mShortDescription = shortDescription;
    }

    public void setTempVars(final Map<String, String> tempVars) {
        this.mTempVars = tempVars;
    }

    public void setTitle(final String title) {
        this.mTitle = title;
    }
}
