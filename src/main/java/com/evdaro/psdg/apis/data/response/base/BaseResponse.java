package com.evdaro.psdg.apis.data.response.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This shows the response of result types.
 */

public class BaseResponse implements Serializable {

    private MessageAttributes mMessageAttributes;

    @SerializedName("standardResponse")
    private StandardResponse mStandardResponse;

    /**
     * Add new error to response.
     *
     * @param code error code
     * @param text error text
     */
    public void addError(final String code, final String text) {
        // Marks failure before appending. getStandardResponse creates the holder when absent, so
        // this works on a fresh response. Earlier errors are kept, and displayable stays false.
        getStandardResponse().setSuccess(false);
        getStandardResponse().getErrors().add(new StandardCode(code, text));
    }

    /**
     * Adds a displayable generic error with code 503 to the response.
     *
     * @param text error text
     */
    public void addGenericError(final String text) {
        getStandardResponse().setSuccess(false);
        // The code is the string "503", matching the string-typed code field.
        StandardCode standardCode = new StandardCode(String.valueOf(503), text);
        standardCode.setDisplayable(true);
        getStandardResponse().getErrors().add(standardCode);
    }

    public MessageAttributes getMessageAttributes() {
        return mMessageAttributes;
    }

    public StandardResponse getStandardResponse() {
        if (mStandardResponse == null) {
            mStandardResponse = new StandardResponse();
        }
        return mStandardResponse;
    }

    public void setMessageAttributes(final MessageAttributes mMessageAttributes) {
        this.mMessageAttributes = mMessageAttributes;
    }

    public void setStandardResponse(final StandardResponse standardResponse) {
        this.mStandardResponse = standardResponse;
    }
}
