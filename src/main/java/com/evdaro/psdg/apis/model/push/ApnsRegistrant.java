/*
 * Records an APNs registration: a device token tied to a device context and a client context, plus
 * a default TTL and display and status settings. The no-arg constructor fills in defaults so a new
 * registrant is usable before any setter runs. Setters overwrite those defaults and accept null.
 */
package com.evdaro.psdg.apis.model.push;

import com.evdaro.psdg.apis.model.system.BaseEntity;

public class ApnsRegistrant extends BaseEntity {

	private static final long	serialVersionUID	= 1685459933647122629L;
	private Long				deviceContextId;
	private Long				clientContextId;
	private String				token;
	private Long				defaultTtl;
	private DisplayNotificationType displayNotificationType;
	private RegistrantStatusType registrantStatusType;

	/**
	 * Defaults are TTL 0, display ON and status ACTIVE; the two ids and the token stay null.
	 */
	public ApnsRegistrant() {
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

	public String getToken() {
		return token;
	}

	/**
	 * The parameter is named clientId, but it sets clientContextId.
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

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public String toString() {
		// Leaves out displayNotificationType and registrantStatusType, so log output does not show
		// whether the registrant is ACTIVE or ON.
		return "ApnsRegistrant " + super.toString() + "[clientContextId="
				+ clientContextId + ", deviceContextId=" + deviceContextId
				+ ", token=" + token + ", defaultTtl=" + defaultTtl + "]";
	}
}
