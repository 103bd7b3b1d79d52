/*
 * Records a GCM registration: a registration id tied to a client context and a device context,
 * plus a default TTL and display and status settings. It mirrors ApnsRegistrant field for field,
 * except that the token is named registrationId here. The constructor sets the same defaults.
 */
package com.evdaro.psdg.apis.model.push;

import com.evdaro.psdg.apis.model.system.BaseEntity;

public class GcmRegistrant extends BaseEntity {

	private static final long	serialVersionUID	= -521267784486111628L;
	private Long				clientContextId;
	private Long				deviceContextId;
	private String				registrationId;
	private Long				defaultTtl;
	private DisplayNotificationType 	displayNotificationType;
	private RegistrantStatusType			registrantStatusType;

	/**
	 * Starts with TTL 0, display ON and status ACTIVE; the ids and registrationId start as null.
	 */
	public GcmRegistrant() {
		this.defaultTtl = 0l;
		this.displayNotificationType = DisplayNotificationType.ON;
		this.registrantStatusType = RegistrantStatusType.ACTIVE;
	}

	public Long getClientContextId() {
		return clientContextId;
	}

	public Long getDefaultTtl() {
		return defaultTtl;
	}

	public Long getDeviceContextId() {
		return deviceContextId;
	}

	public DisplayNotificationType getDisplayNotificationType() {
		return displayNotificationType;
	}

	public RegistrantStatusType getRegistrantStatusType() {
		return registrantStatusType;
	}

	public String getRegistrationId() {
		return registrationId;
	}

	/**
	 * Sets clientContextId, although the parameter is named clientId.
	 */
	public void setClientContextId(Long clientId) {
		this.clientContextId = clientId;
	}

	public void setDefaultTtl(Long defaultTtl) {
		this.defaultTtl = defaultTtl;
	}

	public void setDeviceContextId(Long deviceContextId) {
		this.deviceContextId = deviceContextId;
	}

	public void setDisplayNotificationType(
			DisplayNotificationType displayNotificationType) {
		this.displayNotificationType = displayNotificationType;
	}

	public void setRegistrantStatusType(
			RegistrantStatusType registrantStatusType) {
		this.registrantStatusType = registrantStatusType;
	}

	public void setRegistrationId(String registrationId) {
		this.registrationId = registrationId;
	}

	@Override
	public String toString() {
		// Unlike ApnsRegistrant, this omits super.toString(), so BaseEntity fields are absent. It
		// does print the display and status types.
		return "GcmRegistrant [clientContextId=" + clientContextId
				+ ", deviceContextId=" + deviceContextId + ", registrationId="
				+ registrationId + ", defaultTtl=" + defaultTtl
				+ ", displayNotificationType=" + displayNotificationType
				+ ", registrantStatusType=" + registrantStatusType + "]";
	}
}
