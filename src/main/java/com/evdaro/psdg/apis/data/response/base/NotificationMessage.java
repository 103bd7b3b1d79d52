/*
 * Holds one notification: message id and key, creation and expiration timestamps, the event, the
 * payload both as a raw string and as a decoded MessagePayload, and a viewed flag. getEvent and
 * getPayloadDecoded create empty objects on first use, so they never return null. Several setters
 * write no field of this class but go through getPayloadDecoded, and for actions further through
 * getActions, building the nested objects on the way; those values are read back only through
 * getPayloadDecoded. Nothing here decodes the payload string into the decoded form.
 */
package com.evdaro.psdg.apis.data.response.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This shows the information in the flash message.
 */

public class NotificationMessage implements Serializable {

    @SerializedName("creationTs")
    private String mCreationTs;

    @SerializedName("event")
    private NotificationEvent mEvent;

    @SerializedName("expirationTs")
    private String mExpirationTs;

    @SerializedName("key")
    private String mKey;

    @SerializedName("messageId")
    private String mMessageId;

    /**
     * Raw payload string; payloadDecoded below is a separate JSON key, so the two can disagree and
     * neither is derived from the other here.
     */
    @SerializedName("payload")
    private String mPayload;

    @SerializedName("payloadDecoded")
    private MessagePayload mPayloadDecoded;

    private boolean mViewed;

    public String getCreationTs() {
        return mCreationTs;
    }

    public NotificationEvent getEvent() {
        if (mEvent == null) {
            mEvent = new NotificationEvent();
        }
        return mEvent;
    }

    public String getExpirationTs() {
        return mExpirationTs;
    }

    public String getKey() {
        return mKey;
    }

    public String getMessageId() {
        return mMessageId;
    }

    public String getPayload() {
        return mPayload;
    }

    public MessagePayload getPayloadDecoded() {
        if (mPayloadDecoded == null) {
            mPayloadDecoded = new MessagePayload();
        }
        return mPayloadDecoded;
    }

    public boolean isViewed() {
        return mViewed;
    }

    /**
     * On a fresh message this creates a MessagePayload and then an Actions object; for example
     * setActionButton1("a") makes getPayloadDecoded().getActions().getActionButton1() return "a",
     * while the decoded MessageAction for that button stays null.
     */
    public void setActionButton1(final String actionButton1) {
        getPayloadDecoded().getActions().setActionButton1(actionButton1);
    }

    public void setActionButton2(final String actionButton2) {
        getPayloadDecoded().getActions().setActionButton2(actionButton2);
    }

    public void setActionDefault(final String actionDefault) {
        getPayloadDecoded().getActions().setActionDefault(actionDefault);
    }

    public void setActionMain(final String actionMain) {
        getPayloadDecoded().getActions().setActionMain(actionMain);
    }

    public void setCreationTs(final String creationTs) {
        this.mCreationTs = creationTs;
    }

    public void setDisplayExpirationTs(final String displayExpirationTs) {
        getPayloadDecoded().setDisplayExpirationTs(displayExpirationTs);
    }

    public void setEvent(final NotificationEvent event) {
        this.mEvent = event;
    }

    public void setExpirationTs(final String expirationTs) {
        this.mExpirationTs = expirationTs;
    }

    public void setKey(final String key) {
        this.mKey = key;
    }

    public void setLongDescription(final String longDescription) {
        getPayloadDecoded().setLongDescription(longDescription);
    }

    public void setMessageId(final String messageId) {
        this.mMessageId = messageId;
    }

    public void setPayload(final String payload) {
        this.mPayload = payload;
    }

    public void setPayloadDecoded(final MessagePayload payloadDecoded) {
        this.mPayloadDecoded = payloadDecoded;
    }

    public void setShortDescription(final String shortDescription) {
        getPayloadDecoded().setShortDescription(shortDescription);
    }

    public void setTitle(final String title) {
        getPayloadDecoded().setTitle(title);
    }

    public void setViewed(final boolean viewed) {
        this.mViewed = viewed;
    }
}
