/*
 * Holds one action as Gson reads it from a nested JSON object: eleven string fields and one
 * DialogAction, none of them parsed or checked here. The dialog field links back to DialogAction,
 * whose buttons are MessageAction objects again, so a button can open a dialog whose buttons carry
 * their own dialogs. Every field starts null and stays null when its key is missing from the JSON,
 * and no getter here creates a default object.
 */
package com.evdaro.psdg.apis.data.response.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This shows action detail in the message.
 */
public class MessageAction implements Serializable {

    @SerializedName("action")
    private String mAction;

    /**
     * Cost is kept as a string, so no numeric check or conversion happens in this class.
     */
    @SerializedName("cost")
    private String mCost;

    /**
     * Read as a nested object rather than a string; the getter returns null when the key is
     * absent.
     */
    @SerializedName("dialog")
    private DialogAction mDialog;

    @SerializedName("extra")
    private String mExtra;

    @SerializedName("id")
    private String mId;

    @SerializedName("img")
    private String mImg;

    @SerializedName("rating")
    private String mRating;

    @SerializedName("template")
    private String mTemplate;

    @SerializedName("text")
    private String mText;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("type")
    private String mType;

    @SerializedName("uri")
    private String mUri;

    public String getAction() {
        return mAction;
    }

    public String getCost() {
        return mCost;
    }

    public DialogAction getDialog() {
        return mDialog;
    }

    public String getExtra() {
        return mExtra;
    }

    public String getId() {
        return mId;
    }

    public String getImg() {
        return mImg;
    }

    public String getRating() {
        return mRating;
    }

    public String getTemplate() {
        return mTemplate;
    }

    public String getText() {
        return mText;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getType() {
        return mType;
    }

    public String getUri() {
        return mUri;
    }

    public void setAction(final String action) {
        this.mAction = action;
    }

    public void setCost(final String cost) {
        this.mCost = cost;
    }

    public void setDialog(final DialogAction dialog) {
        this.mDialog = dialog;
    }

    public void setExtra(final String extra) {
        this.mExtra = extra;
    }

    public void setId(final String id) {
        this.mId = id;
    }

    public void setImg(final String img) {
        this.mImg = img;
    }

    public void setRating(final String rating) {
        this.mRating = rating;
    }

    public void setTemplate(final String template) {
        this.mTemplate = template;
    }

    public void setText(final String text) {
        this.mText = text;
    }

    public void setTitle(final String title) {
        this.mTitle = title;
    }

    public void setType(final String type) {
        this.mType = type;
    }

    public void setUri(final String uri) {
        this.mUri = uri;
    }
}
