package com.evdaro.psdg.apis.model.device;

import com.evdaro.psdg.apis.model.system.BaseEntity;

/**
 * Carrier-side identifiers for one device context. All string values are stored as given, with no
 * format checks.
 */
public class CarrierIdentifierGroup extends BaseEntity {

    private static final long serialVersionUID = 3937196867750134997L;
    private Long deviceContextId;
    private String meid;
    private String mdn;
    /**
     * Starts as PhoneType.UNKNOWN rather than null, so a new group reports UNKNOWN until it is
     * set.
     */
    private PhoneType phoneType = PhoneType.UNKNOWN;
    private String mcc;
    private String mnc;

    /**
     * @return the deviceContextId
     */
    public Long getDeviceContextId() {
        return deviceContextId;
    }

    /**
     * @return the mcc
     */
    public String getMcc() {
        return mcc;
    }

    /**
     * @return the mdn
     */
    public String getMdn() {
        return mdn;
    }

    /**
     * @return the meid
     */
    public String getMeid() {
        return meid;
    }

    /**
     * @return the mnc
     */
    public String getMnc() {
        return mnc;
    }

    /**
     * @return the phoneType
     */
    public PhoneType getPhoneType() {
        return phoneType;
    }

    /**
     * @param deviceContextId the deviceContextId to set
     */
    public void setDeviceContextId(Long deviceContextId) {
        this.deviceContextId = deviceContextId;
    }

    /**
     * @param mcc the mcc to set
     */
    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    /**
     * @param mdn the mdn to set
     */
    public void setMdn(String mdn) {
        this.mdn = mdn;
    }

    /**
     * @param meid the meid to set
     */
    public void setMeid(String meid) {
        this.meid = meid;
    }

    /**
     * @param mnc the mnc to set
     */
    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    /**
     * @param phoneType the phoneType to set
     */
    public void setPhoneType(PhoneType phoneType) {
        // Accepts null, which replaces the UNKNOWN default. Code reading phoneType must then
        // handle null.
        this.phoneType = phoneType;
    }

    @Override
    public String toString() {
        return "CarrierIdentifierGroup " + super.toString() + "[deviceContextId=" + deviceContextId + ", meid=" + meid + ", mdn=" + mdn
                + ", phoneType=" + phoneType + ", mcc=" + mcc + ", mnc=" + mnc + "]";
    }
}
