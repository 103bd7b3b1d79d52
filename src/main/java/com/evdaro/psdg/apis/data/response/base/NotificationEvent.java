package com.evdaro.psdg.apis.data.response.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This shows details about the event.
 */
public class NotificationEvent implements Serializable {

    /**
     * Raw rule code from JSON. A missing key leaves 0, which matches ClientRule.NONE. Nothing here
     * maps it to the enum or rejects values outside 0 to 4.
     */
    @SerializedName("clientRule")
    private int mClientRule;

    /**
     * The JSON keys category and group feed the event category and group that the purge rules
     * below compare.
     */
    @SerializedName("category")
    private String mEventCategory;

    @SerializedName("group")
    private String mEventGroup;

    @SerializedName("name")
    private String mEventName;

    @SerializedName("metadata")
    private MetaDataResponse mMetadata;

    public int getClientRule() {
        return mClientRule;
    }

    public String getEventCategory() {
        return mEventCategory;
    }

    public String getEventGroup() {
        return mEventGroup;
    }

    public String getEventName() {
        return mEventName;
    }

    /**
     * Creates an empty MetaDataResponse on first access and keeps it, so callers can read
     * getOfferId without a null check.
     */
    public MetaDataResponse getMetadata() {
        if (mMetadata == null) {
            mMetadata = new MetaDataResponse();
        }
        return mMetadata;
    }

    public void setClientRule(final int clientRule) {
        this.mClientRule = clientRule;
    }

    public void setEventCategory(final String eventCategory) {
        this.mEventCategory = eventCategory;
    }

    public void setEventGroup(final String eventGroup) {
        this.mEventGroup = eventGroup;
    }

    public void setEventName(final String eventName) {
        this.mEventName = eventName;
    }

    public void setMetadata(final MetaDataResponse metadata) {
        this.mMetadata = metadata;
    }

    /**
     * The dismiss rules that defines what level of purge should occur for this new message.
     */
    public enum ClientRule {
        /**
         * Do not purge any old messages.
         */
        NONE(0),

        /**
         * Defines if the old messages with the same event group should be purged (removed) when the
         * new message is added.
         */
        PURGE_NOTIFICATIONS_BY_EVENT_GROUP(1),

        /**
         * Defines if the old messages with the same key should be purged (removed) when the new
         * message is added.
         */
        PURGE_NOTIFICATIONS_BY_MESSAGE_KEY(2),

        /**
         * Defines if the old messages with the same event group and the same key should be purged
         * (removed) when the new message is added.
         */
        PURGE_NOTIFICATIONS_BY_EVENT_GROUP_AND_MESSAGE_KEY(3),

        /**
         * Defines if the old messages with the same event category should be purged (removed) when
         * the new message is added.
         */
        PURGE_NOTIFICATIONS_BY_EVENT_CATEGORY(4);

        /**
         * Codes are set explicitly, so reordering the constants does not change getValue. Compare
         * clientRule against getValue, not ordinal.
         */
        private int mValue;

        ClientRule(final int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }
    }
}
