/*
 * Maps a message response: a content-available flag, notification messages, and a "uiTemps" map of
 * strings. Alongside these it keeps a map from names to MessageAction that has no annotated key.
 */
package com.evdaro.psdg.apis.data.response;

import com.google.gson.annotations.SerializedName;
import com.evdaro.psdg.apis.data.response.base.BaseResponse;
import com.evdaro.psdg.apis.data.response.base.MessageAction;
import com.evdaro.psdg.apis.data.response.base.NotificationMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuvMessage extends BaseResponse {

    /**
     * False unless the JSON sets it.
     */
    @SerializedName("contentAvailable")
    private boolean mContentAvailable;
    @SerializedName("notificationMessages")
    private List<NotificationMessage> mNotificationMessages;
    private Map<String, MessageAction> mUiTemplateMap;
    @SerializedName("uiTemps")
    private Map<String, String> mUiTemps;

    public List<NotificationMessage> getNotificationMessages() {
        return mNotificationMessages;
    }

    public Map<String, MessageAction> getUiTemplateMap() {
        if (mUiTemplateMap == null) {
            mUiTemplateMap = new HashMap<>();
        }
        return mUiTemplateMap;
    }

    /**
     * Unlike getUiTemplateMap, this returns null when the JSON had no "uiTemps" key.
     */
    public Map<String, String> getUiTemps() {
        return mUiTemps;
    }

    public boolean isContentAvailable() {
        return mContentAvailable;
    }

    public void setContentAvailable(boolean contentAvailable) {
        mContentAvailable = contentAvailable;
    }

    public void setNotificationMessages(List<NotificationMessage> notificationMessages) {
        mNotificationMessages = notificationMessages;
    }

    public void setUiTemplateMap(Map<String, MessageAction> uiTemplateMap) {
        mUiTemplateMap = uiTemplateMap;
    }

    public void setUiTemps(Map<String, String> uiTemps) {
        mUiTemps = uiTemps;
    }
}
