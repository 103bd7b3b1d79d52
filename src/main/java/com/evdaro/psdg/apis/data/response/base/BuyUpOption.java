/*
 * Pairs a buy-up option id with its display text and, by extending BaseResponse, also carries a
 * standard response and message attributes, so errors can be added to it through addError or
 * addGenericError.
 */
package com.evdaro.psdg.apis.data.response.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This shows the buy-up option.
 */

public class BuyUpOption extends BaseResponse implements Serializable {

    @SerializedName("buyUpOptionId")
    private String mBuyUpOptionId;

    @SerializedName("text")
    private String mText;

    public BuyUpOption() {
        super();
    }

    /**
     * Leaves the standard response null; it is created on the first getStandardResponse call.
     */
    public BuyUpOption(String buyUpOptionId, String text) {
        super();
        this.mBuyUpOptionId = buyUpOptionId;
        this.mText = text;
    }

    public String getBuyUpOptionId() {
        return mBuyUpOptionId;
    }

    public String getText() {
        return mText;
    }

    public void setBuyUpOptionId(final String id) {
        this.mBuyUpOptionId = id;
    }

    public void setText(final String text) {
        this.mText = text;
    }
}
