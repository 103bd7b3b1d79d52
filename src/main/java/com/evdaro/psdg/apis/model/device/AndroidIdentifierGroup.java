/*
 * Holds a serial string tied to a device context id, on top of the shared fields inherited from
 * BaseEntity; it has no logic beyond plain field access and a text form.
 */
package com.evdaro.psdg.apis.model.device;

import com.evdaro.psdg.apis.model.system.BaseEntity;

public class AndroidIdentifierGroup extends BaseEntity {

    private static final long serialVersionUID = 5900026605219973600L;
    private Long deviceContextId;
    private String serial;

    /**
     * @return the deviceContextId
     */
    public Long getDeviceContextId() {
        return deviceContextId;
    }
    /**
     * @return the serial
     */
    public String getSerial() {
        return serial;
    }
    /**
     * @param deviceContextId the deviceContextId to set
     */
    public void setDeviceContextId(Long deviceContextId) {
        this.deviceContextId = deviceContextId;
    }
    /**
     * @param serial the serial to set
     */
    public void setSerial(String serial) {
        this.serial = serial;
    }

    @Override
    public String toString() {
        // Puts the inherited text first and then the two fields here, with the context id shown
        // under the shortened key devCntxtId.
        return "AndroidIdentifierGroup " + super.toString() + "[" + "devCntxtId=" + deviceContextId + ", serial=" + serial + "]";
    }
}
