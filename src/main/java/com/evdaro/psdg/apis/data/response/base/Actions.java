/*
 * Holds the four action slots of a message payload (button 1, button 2, default and main), each
 * kept in two forms: the raw string that Gson reads from the JSON keys named below, and a decoded
 * MessageAction. Nothing here converts one form into the other, so a decoded field stays null
 * until a caller passes a MessageAction to its setter, and the raw string is left as it was.
 * MessagePayload.getActions creates an empty instance on demand, in which both forms start out
 * null.
 */
package com.evdaro.psdg.apis.data.response.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This shows all possible buttons to be provided on the flash message.
 */

public class Actions implements Serializable {

    @SerializedName("actionButton1")
    private String mActionButton1;
    private MessageAction mActionButton1Decoded;

    @SerializedName("actionButton2")
    private String mActionButton2;
    private MessageAction mActionButton2Decoded;

    @SerializedName("actionDefault")
    private String mActionDefault;
    private MessageAction mActionDefaultDecoded;

    @SerializedName("actionMain")
    private String mActionMain;
    private MessageAction mActionMainDecoded;

    public String getActionButton1() {
        return mActionButton1;
    }

    public MessageAction getActionButton1Decoded() {
        return mActionButton1Decoded;
    }

    public String getActionButton2() {
        return mActionButton2;
    }

    public MessageAction getActionButton2Decoded() {
        return mActionButton2Decoded;
    }

    public String getActionDefault() {
        return mActionDefault;
    }

    public MessageAction getActionDefaultDecoded() {
        return mActionDefaultDecoded;
    }

    public String getActionMain() {
        return mActionMain;
    }

    public MessageAction getActionMainDecoded() {
        return mActionMainDecoded;
    }

    public void setActionButton1(final String actionButton1) {
        this.mActionButton1 = actionButton1;
    }

    public void setActionButton1Decoded(final MessageAction actionButton1Decoded) {
        this.mActionButton1Decoded = actionButton1Decoded;
    }

    public void setActionButton2(final String actionButton2) {
        this.mActionButton2 = actionButton2;
    }

    public void setActionButton2Decoded(final MessageAction actionButton2Decoded) {
        this.mActionButton2Decoded = actionButton2Decoded;
    }

    public void setActionDefault(final String actionDefault) {
        this.mActionDefault = actionDefault;
    }

    public void setActionDefaultDecoded(final MessageAction actionDefaultDecoded) {
        this.mActionDefaultDecoded = actionDefaultDecoded;
    }

    public void setActionMain(final String actionMain) {
        this.mActionMain = actionMain;
    }

    public void setActionMainDecoded(final MessageAction actionMainDecoded) {
        this.mActionMainDecoded = actionMainDecoded;
    }
}
