/*
 * Carries one error or warning entry: a code, a text and whether it may be shown.
 * BaseResponse.addError builds one from a code and a text, and addGenericError builds one with
 * code "503" and sets displayable to true.
 */
package com.evdaro.psdg.apis.data.response.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This shows the standard status code.
 */

public class StandardCode implements Serializable {

    @SerializedName("code")
    private String mCode; // Json coming as string.

    @SerializedName("text")
    private String mText;

    /**
     * Defaults to false, and the two-argument constructor leaves it false.
     */
    @SerializedName("displayable")
    private boolean mDisplayable;

    public StandardCode() {
        super();
    }

    public StandardCode(final String code, final String text) {
        super();
        this.mCode = code;
        this.mText = text;
    }

    public String getCode() {
        return mCode;
    }

    public String getText() {
        return mText;
    }

    public boolean isDisplayable() {
        return mDisplayable;
    }

    public void setCode(final String code) {
        this.mCode = code;
    }

    public void setDisplayable(final boolean displayable) {
        this.mDisplayable = displayable;
    }

    public void setText(final String text) {
        this.mText = text;
    }
}
