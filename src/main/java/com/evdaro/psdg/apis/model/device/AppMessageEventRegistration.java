/*
 * Links three ids (a client context, a device context and a message event) in one BaseEntity
 * record. The fields are independent, and none is checked or required, so any of them may stay
 * null.
 */
package com.evdaro.psdg.apis.model.device;

import com.evdaro.psdg.apis.model.system.BaseEntity;

public class AppMessageEventRegistration extends BaseEntity {

    private static final long serialVersionUID = 7061484444920356184L;
    private Long clientContextId;
    private Long deviceContextId;
    private Long messageEventId;

    public Long getClientContextId() {
        return clientContextId;
    }

    public Long getDeviceContextId() {
        return deviceContextId;
    }

    public Long getMessageEventId() {
        return messageEventId;
    }

    public void setClientContextId(Long clientContextId) {
        this.clientContextId = clientContextId;
    }

    public void setDeviceContextId(Long deviceContextId) {
        this.deviceContextId = deviceContextId;
    }

    public void setMessageEventId(Long messageEventId) {
        this.messageEventId = messageEventId;
    }

    @Override
    public String toString() {
        // Output starts with the short label AppMsgEventReg rather than the class name, then the
        // base entity text, then the three ids.
        return "AppMsgEventReg " + super.toString() + "[" + "clientContextId=" + clientContextId + ", deviceContextId=" + deviceContextId
                + ", messageEventId=" + messageEventId + "]";
    }
}
