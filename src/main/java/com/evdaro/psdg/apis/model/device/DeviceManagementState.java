package com.evdaro.psdg.apis.model.device;

import com.evdaro.psdg.apis.model.system.BaseEntity;

/**
 * This Class maintains the requested state of a device.
 */
public class DeviceManagementState extends BaseEntity {

    /**
     * Type codes for deviceId: 0 marks an MEID and 1 an IMEI. The int field defaults to 0, so an
     * instance whose type was never set reads as MEID.
     */
    public static final int DEVICE_ID_TYPE_IMEI = 1;
    public static final int DEVICE_ID_TYPE_MEID = 0;
    /**
     * State codes. STATE_ALERT, STATE_DATA_LOCK and STATE_DEVICE_LOCK each use a distinct single
     * bit (1, 2 and 4). STATE_OFF is 0, which is also the default of deviceState and
     * requestedState.
     */
    public static final int STATE_ALERT = 1;
    public static final int STATE_DATA_LOCK = 2;
    public static final int STATE_DEVICE_LOCK = 4;
    public static final int STATE_OFF = 0;
    /**
     * Changing this value makes instances serialized before the change fail to deserialize.
     */
    private static final long serialVersionUID = 8925129476834920L;
    private String contentMessage;
    private String contentTitle;
    private String deviceId;
    /**
     * The setters accept any int. Nothing here limits deviceIdType, deviceState or requestedState
     * to the constants above.
     */
    private int deviceIdType;
    /**
     * deviceState and requestedState are stored independently, and no setter updates one from the
     * other.
     */
    private int deviceState;
    private String notificationButtonIntent;
    private String notificationButtonText;
    private String notificationMessage;
    private String notificationTitle;
    private String passwordText;
    /**
     * popupInterval, popupType and proxyPort are Integer, so unlike the int fields they stay null
     * when never set.
     */
    private Integer popupInterval;
    private Integer popupType;
    private String primaryButtonIntent;
    private String primaryButtonText;
    private String proxyHost;
    private Integer proxyPort;
    private int requestedState;
    private String secondaryButtonIntent;
    private String secondaryButtonText;

    /**
     * @return the contentMessage
     */
    public String getContentMessage() {
        return contentMessage;
    }

    /**
     * @return the contentTitle
     */
    public String getContentTitle() {
        return contentTitle;
    }

    /**
     * @return the deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * @return the deviceIdType
     */
    public int getDeviceIdType() {
        return deviceIdType;
    }

    /**
     * @return the deviceState
     */
    public int getDeviceState() {
        return deviceState;
    }

    /**
     * @return the notificationButtonIntent
     */
    public String getNotificationButtonIntent() {
        return notificationButtonIntent;
    }

    /**
     * @return the notificationButtonText
     */
    public String getNotificationButtonText() {
        return notificationButtonText;
    }

    /**
     * @return the notificationMessage
     */
    public String getNotificationMessage() {
        return notificationMessage;
    }

    /**
     * @return the notificationTitle
     */
    public String getNotificationTitle() {
        return notificationTitle;
    }

    /**
     * @return the passwordText
     */
    public String getPasswordText() {
        return passwordText;
    }

    /**
     * @return the popupInterval
     */
    public Integer getPopupInterval() {
        return popupInterval;
    }

    /**
     * @return the popupType
     */
    public Integer getPopupType() {
        return popupType;
    }

    /**
     * @return the primaryButtonIntent
     */
    public String getPrimaryButtonIntent() {
        return primaryButtonIntent;
    }

    /**
     * @return the primaryButtonText
     */
    public String getPrimaryButtonText() {
        return primaryButtonText;
    }

    /**
     * @return the proxyHost
     */
    public String getProxyHost() {
        return proxyHost;
    }

    /**
     * @return the proxyPort
     */
    public Integer getProxyPort() {
        return proxyPort;
    }

    /**
     * @return the requestedState
     */
    public int getRequestedState() {
        return requestedState;
    }

    /**
     * @return the secondaryButtonIntent
     */
    public String getSecondaryButtonIntent() {
        return secondaryButtonIntent;
    }

    /**
     * @return the secondaryButtonText
     */
    public String getSecondaryButtonText() {
        return secondaryButtonText;
    }

    /**
     * @param contentMessage the contentMessage to set
     */
    public void setContentMessage(String contentMessage) {
        this.contentMessage = contentMessage;
    }

    /**
     * @param contentTitle the contentTitle to set
     */
    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    /**
     * @param deviceId the deviceId to set
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * @param deviceIdType the deviceIdType to set
     */
    public void setDeviceIdType(int deviceIdType) {
        this.deviceIdType = deviceIdType;
    }

    /**
     * @param deviceState the deviceState to set
     */
    public void setDeviceState(int deviceState) {
        this.deviceState = deviceState;
    }

    /**
     * @param notificationButtonIntent the notificationButtonIntent to set
     */
    public void setNotificationButtonIntent(String notificationButtonIntent) {
        this.notificationButtonIntent = notificationButtonIntent;
    }

    /**
     * @param notificationButtonText the notificationButtonText to set
     */
    public void setNotificationButtonText(String notificationButtonText) {
        this.notificationButtonText = notificationButtonText;
    }

    /**
     * @param notificationMessage the notificationMessage to set
     */
    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    /**
     * @param notificationTitle the notificationTitle to set
     */
    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    /**
     * @param passwordText the passwordText to set
     */
    public void setPasswordText(String passwordText) {
        this.passwordText = passwordText;
    }

    /**
     * @param popupInterval the popupInterval to set
     */
    public void setPopupInterval(Integer popupInterval) {
        this.popupInterval = popupInterval;
    }

    /**
     * @param popupType the popupType to set
     */
    public void setPopupType(Integer popupType) {
        this.popupType = popupType;
    }

    /**
     * @param primaryButtonIntent the primaryButtonIntent to set
     */
    public void setPrimaryButtonIntent(String primaryButtonIntent) {
        this.primaryButtonIntent = primaryButtonIntent;
    }

    /**
     * @param primaryButtonText the primaryButtonText to set
     */
    public void setPrimaryButtonText(String primaryButtonText) {
        this.primaryButtonText = primaryButtonText;
    }

    /**
     * @param proxyHost the proxyHost to set
     */
    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    /**
     * @param proxyPort the proxyPort to set
     */
    public void setProxyPort(Integer proxyPort) {
        this.proxyPort = proxyPort;
    }

    /**
     * @param requestedState the requestedState to set
     */
    public void setRequestedState(int requestedState) {
        this.requestedState = requestedState;
    }

    /**
     * @param secondaryButtonIntent the secondaryButtonIntent to set
     */
    public void setSecondaryButtonIntent(String secondaryButtonIntent) {
        this.secondaryButtonIntent = secondaryButtonIntent;
    }

    /**
     * @param secondaryButtonText the secondaryButtonText to set
     */
    public void setSecondaryButtonText(String secondaryButtonText) {
        this.secondaryButtonText = secondaryButtonText;
    }

    @Override
    public String toString() {
        // Prints only id, deviceIdType, deviceId, the two states and the last-updated timestamp,
        // and does not use super.toString(). Message texts, button texts and intents, passwordText
        // and proxy settings never appear.
        return "DeviceManagementState [ id=" + getId() + ", deviceIdType=" + deviceIdType + ", deviceId=" + deviceId + ", deviceState="
                + deviceState + ", requestedState=" + requestedState + ", lastUpdatedTimestamp=" + getLastUpdatedTimestamp() + "]";
    }
}
