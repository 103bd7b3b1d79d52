/*
 * Groups per-message attributes (a shared flag, event category and group, key, message and offer
 * ids, usage category code) that a BaseResponse holds through setMessageAttributes. None of its
 * fields carries @SerializedName, so any JSON keys Gson uses come from the field names and the
 * Gson naming policy.
 */
package com.evdaro.psdg.apis.data.response.base;

import java.io.Serializable;

/**
 * Standard Response message attributes.
 */
public class MessageAttributes implements Serializable {

    /**
     * Defaults to false; isShared and setShared read and write it, with no link to the other
     * fields.
     */
    private boolean mIsShared;

    private String mEventCategory;

    private String mEventGroup;

    private String mKey;

    private String mMessageId;

    private String mOfferId;

    private String mUsageCategoryCode;

    public String getEventCategory() {
        return mEventCategory;
    }

    public String getEventGroup() {
        return mEventGroup;
    }

    public String getKey() {
        return mKey;
    }

    public String getMessageId() {
        return mMessageId;
    }

    public String getOfferId() {
        return mOfferId;
    }

    public String getUsageCategoryCode() {
        return mUsageCategoryCode;
    }

    public boolean isShared() {
        return mIsShared;
    }

    public void setEventCategory(final String eventCategory) {
        this.mEventCategory = eventCategory;
    }

    public void setEventGroup(final String eventGroup) {
        this.mEventGroup = eventGroup;
    }

    public void setKey(final String key) {
        this.mKey = key;
    }

    public void setMessageId(final String messageId) {
        this.mMessageId = messageId;
    }

    public void setOfferId(final String offerId) {
        this.mOfferId = offerId;
    }

    public void setShared(final boolean shared) {
        this.mIsShared = shared;
    }

    public void setUsageCategoryCode(final String usageCategoryCode) {
        this.mUsageCategoryCode = usageCategoryCode;
    }
}
