/*
 * Holds an attribute string scoped to a client context and a device context, plus an optional mask
 * code. Equality and hashing use only the attribute and the two context ids. So two records that
 * differ only in mask code or in inherited BaseEntity fields count as equal, and a hash set or map
 * keyed on them keeps just one of the pair.
 */
package com.evdaro.psdg.apis.model.device;

import com.evdaro.psdg.apis.model.system.BaseEntity;

public class DeviceAttribute extends BaseEntity {

    private static final long serialVersionUID = -9208665439306725804L;
    private Long clientContextId;
    private Long deviceContextId;
    private String attribute;
    private Long optionalMaskCode;

    /**
     * Equality considers attribute, clientContextId and deviceContextId only.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Comparing exact classes instead of using instanceof means an instance of any subclass
        // never equals a DeviceAttribute, even when all three fields match, which keeps equals
        // symmetric.
        if (DeviceAttribute.class != obj.getClass()) {
            return false;
        }
        DeviceAttribute other = (DeviceAttribute) obj;
        // Each of the three fields is compared null-safely: two nulls match, and a null against a
        // value does not.
        if (attribute == null) {
            if (other.attribute != null) {
                return false;
            }
        } else if (!attribute.equals(other.attribute)) {
            return false;
        }
        if (clientContextId == null) {
            if (other.clientContextId != null) {
                return false;
            }
        } else if (!clientContextId.equals(other.clientContextId)) {
            return false;
        }
        if (deviceContextId == null) {
            if (other.deviceContextId != null) {
                return false;
            }
        } else if (!deviceContextId.equals(other.deviceContextId)) {
            return false;
        }
        return true;
    }

    /**
     * @return the attribute
     */
    public String getAttribute() {
        return attribute;
    }

    /**
     * @return the clientContextId
     */
    public Long getClientContextId() {
        return clientContextId;
    }

    /**
     * @return the deviceContextId
     */
    public Long getDeviceContextId() {
        return deviceContextId;
    }

    /**
     * @return the optionalMaskCode
     */
    public Long getOptionalMaskCode() {
        return optionalMaskCode;
    }

    /**
     * Hashes exactly the fields that equals compares, in the same order, so equal objects get
     * equal hashes; a null field adds 0, so all three null gives 31*(31*(31*1)) = 29791. If one of
     * these fields changes while the object is in a hash set, the set can no longer find it.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((attribute == null) ? 0 : attribute.hashCode());
        result = prime * result + ((clientContextId == null) ? 0 : clientContextId.hashCode());
        result = prime * result + ((deviceContextId == null) ? 0 : deviceContextId.hashCode());
        return result;
    }

    /**
     * @param attribute
     *            the attribute to set
     */
    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    /**
     * @param clientContextId
     *            the clientContextId to set
     */
    public void setClientContextId(Long clientContextId) {
        this.clientContextId = clientContextId;
    }

    /**
     * @param deviceContextId
     *            the deviceContextId to set
     */
    public void setDeviceContextId(Long deviceContextId) {
        this.deviceContextId = deviceContextId;
    }

    /**
     * @param optionalMaskCode
     *            the optionalMaskCode to set
     */
    public void setOptionalMaskCode(Long optionalMaskCode) {
        this.optionalMaskCode = optionalMaskCode;
    }

    @Override
    public String toString() {
        // Output begins with the label MessageEvent and then the base entity text, so log searches
        // for these records must use that label.
        return "MessageEvent " + super.toString() + "[" + "clientContextId=" + clientContextId + ", deviceContextId=" + deviceContextId
                + ", attribute=" + attribute + ", optionalMaskCode=" + optionalMaskCode + "]";
    }
}
