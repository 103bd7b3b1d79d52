package com.evdaro.psdg.apis.model.device;

import com.evdaro.psdg.apis.model.system.BaseEntity;

/**
 * Ties a device identifier to its Android or iOS profile id. It also holds a checksum, a preferred
 * locale, an optional mask code and a link to a preceding context.
 */
public class DeviceContext extends BaseEntity {

    private static final long serialVersionUID = 8925129727674920L;
    /**
     * androidProfileId and iosProfileId are set independently. Both may be set, or both may be
     * null.
     */
    private Long androidProfileId;
    /**
     * Only stored. This class never computes the checksum or checks it against any profile.
     */
    private Long checksum;
    private String deviceIdentifier;
    private Long iosProfileId;
    private String preferredLocaleId;
    private Long optionalMaskCode;
    /**
     * Holds another DeviceContext id. Nothing here stops it from being null, equal to this
     * context's own id, or forming a cycle.
     */
    private Long previousDeviceContextId;

    /**
     * @return the androidProfileId
     */
    public Long getAndroidProfileId() {
        return androidProfileId;
    }

    /**
     * @return the checksum
     */
    public Long getChecksum() {
        return checksum;
    }

    /**
     * @return the deviceIdentifier
     */
    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    /**
     * @return the iosProfileId
     */
    public Long getIosProfileId() {
        return iosProfileId;
    }

    /**
     * @return the optionalMaskCode
     */
    public Long getOptionalMaskCode() {
        return optionalMaskCode;
    }

    /**
     * @return the preferredLocaleId
     */
    public String getPreferredLocaleId() {
        return preferredLocaleId;
    }

    /**
     * @return the previousDeviceContextId
     */
    public Long getPreviousDeviceContextId() {
        return previousDeviceContextId;
    }

    /**
     * @param androidProfileId
     *            the androidProfileId to set
     */
    public void setAndroidProfileId(Long androidProfileId) {
        this.androidProfileId = androidProfileId;
    }

    /**
     * @param checksum
     *            the checksum to set
     */
    public void setChecksum(Long checksum) {
        this.checksum = checksum;
    }

    /**
     * @param deviceIdentifier
     *            the deviceIdentifier to set
     */
    public void setDeviceIdentifier(String deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }

    /**
     * @param iosProfileId
     *            the iosProfileId to set
     */
    public void setIosProfileId(Long iosProfileId) {
        this.iosProfileId = iosProfileId;
    }

    /**
     * @param optionalMaskCode
     *            the optionalMaskCode to set
     */
    public void setOptionalMaskCode(Long optionalMaskCode) {
        this.optionalMaskCode = optionalMaskCode;
    }

    /**
     * @param preferredLocaleId
     *            the preferredLocaleId to set
     */
    public void setPreferredLocaleId(String preferredLocaleId) {
        this.preferredLocaleId = preferredLocaleId;
    }

    /**
     * @param previousDeviceContextId
     *            the previousDeviceContextId to set
     */
    public void setPreviousDeviceContextId(Long previousDeviceContextId) {
        this.previousDeviceContextId = previousDeviceContextId;
    }

    @Override
    public String toString() {
        // Prefixes the output with super.toString(). The fields are listed in a different order
        // from their declarations.
        return "DeviceContext " + super.toString() + "[" + "androidProfileId=" + androidProfileId + ", iosProfileId=" + iosProfileId
                + ", deviceIdentifier=" + deviceIdentifier + ", checksum=" + checksum + ", optionalMaskCode=" + optionalMaskCode
                + ", preferredLocaleId=" + preferredLocaleId + ", previousDeviceContextId=" + previousDeviceContextId + "]";
    }
}
