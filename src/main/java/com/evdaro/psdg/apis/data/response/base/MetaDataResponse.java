/*
 * Wraps the offer id read from an event's metadata JSON object; NotificationEvent.getMetadata
 * creates an empty one when none was read.
 */
package com.evdaro.psdg.apis.data.response.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This shows the responses of metadata.
 */
public class MetaDataResponse implements Serializable {

    @SerializedName("offerId")
    private String mOfferId;

    public String getOfferId() {
        return mOfferId;
    }

    public void setOfferId(final String offerId) {
        this.mOfferId = offerId;
    }
}
