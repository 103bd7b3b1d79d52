/*
 * Records which app version ids belong to a device context. There is one slot for an Android
 * version and one for an iOS version, and nothing here requires either or both to be set.
 */
package com.evdaro.psdg.apis.model.device;

import com.evdaro.psdg.apis.model.system.BaseEntity;

public class DevApp extends BaseEntity {

    private static final long serialVersionUID = -6315168600706542069L;
    private Long androidAppVersionId;
    private Long deviceContextId;
    private Long iosAppVersionId;

    /**
     * @return the androidAppVersionId
     */
    public Long getAndroidAppVersionId() {
        return androidAppVersionId;
    }

    /**
     * @return the deviceContextId
     */
    public Long getDeviceContextId() {
        return deviceContextId;
    }

    /**
     * @return the iosAppVersionId
     */
    public Long getIosAppVersionId() {
        return iosAppVersionId;
    }

    /**
     * @param androidFpAppVersionId
     *            the androidAppVersionId to set
     */
    public void setAndroidAppVersionId(Long androidFpAppVersionId) {
        // The parameter name differs from the field, but the value is stored as given into
        // androidAppVersionId with no conversion or check.
        this.androidAppVersionId = androidFpAppVersionId;
    }

    /**
     * @param deviceContextId
     *            the deviceContextId to set
     */
    public void setDeviceContextId(Long deviceContextId) {
        this.deviceContextId = deviceContextId;
    }

    /**
     * @param iosAppVersionId
     *            the iosAppVersionId to set
     */
    public void setIosAppVersionId(Long iosAppVersionId) {
        this.iosAppVersionId = iosAppVersionId;
    }

    @Override
    public String toString() {
        // Prints each id after the inherited BaseEntity text; an unset id appears as the word null
        // because of string concatenation.
        return "DevApp " + super.toString() + "[" + "androidAppVersionId=" + androidAppVersionId + ", deviceContextId=" + deviceContextId
                + ", iosAppVersionId=" + iosAppVersionId + "]";
    }
}
