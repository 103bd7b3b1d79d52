/*
 * Describes a dialog: a title, a text and up to three buttons (button 1, button 2, default).
 * Unlike Actions, the JSON keys here are bound to the decoded MessageAction fields, so Gson reads
 * each button as a nested object. The raw string fields carry no annotation and are set only
 * through their setters or under the Gson naming policy. Since MessageAction has its own dialog
 * field, dialogs and actions can nest inside each other as deep as the JSON goes.
 */
package com.evdaro.psdg.apis.data.response.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This shows the buttons to be provided on the flash message for dialogs.
 */

public class DialogAction implements Serializable {

    /**
     * Raw form of the first button; no code here derives it from the decoded field below, or the
     * decoded field from it.
     */
    private String mDialogButton1;
    @SerializedName("dialogButton1")
    private MessageAction mDialogButton1Decoded;
    private String mDialogButton2;
    @SerializedName("dialogButton2")
    private MessageAction mDialogButton2Decoded;
    private String mDialogDefault;
    @SerializedName("dialogDefault")
    private MessageAction mDialogDefaultDecoded;
    /**
     * Read from the JSON key dialogText, not dialogDescription.
     */
    @SerializedName("dialogText")
    private String mDialogDescription;
    @SerializedName("dialogTitle")
    private String mDialogTitle;

    public String getDialogButton1() {
        return mDialogButton1;
    }

    public MessageAction getDialogButton1Decoded() {
        return mDialogButton1Decoded;
    }

    public String getDialogButton2() {
        return mDialogButton2;
    }

    public MessageAction getDialogButton2Decoded() {
        return mDialogButton2Decoded;
    }

    public String getDialogDefault() {
        return mDialogDefault;
    }

    public MessageAction getDialogDefaultDecoded() {
        return mDialogDefaultDecoded;
    }

    public String getDialogDescription() {
        return mDialogDescription;
    }

    public String getDialogTitle() {
        return mDialogTitle;
    }

    public void setDialogButton1(final String dialogButton1) {
        this.mDialogButton1 = dialogButton1;
    }

    public void setDialogButton1Decoded(final MessageAction dialogButton1Decoded) {
        this.mDialogButton1Decoded = dialogButton1Decoded;
    }

    public void setDialogButton2(final String dialogButton2) {
        this.mDialogButton2 = dialogButton2;
    }

    public void setDialogButton2Decoded(final MessageAction dialogButton2Decoded) {
        this.mDialogButton2Decoded = dialogButton2Decoded;
    }

    public void setDialogDefault(final String dialogDefault) {
        this.mDialogDefault = dialogDefault;
    }

    public void setDialogDefaultDecoded(final MessageAction dialogDefaultDecoded) {
        this.mDialogDefaultDecoded = dialogDefaultDecoded;
    }

    public void setDialogDescription(final String dialogDescription) {
        this.mDialogDescription = dialogDescription;
    }

    public void setDialogTitle(final String dialogTitle) {
        this.mDialogTitle = dialogTitle;
    }
}
