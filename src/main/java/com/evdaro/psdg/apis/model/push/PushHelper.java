/*
 * Bundles the push-related choices of display and status types, the event notification type as a
 * string, the platform, a preferred locale id and a client rule. It is a plain mutable bean with
 * no defaults, so every field is null until set.
 */
package com.evdaro.psdg.apis.model.push;

import com.evdaro.psdg.apis.model.system.PlatformType;

public class PushHelper {

	private DisplayNotificationType displayNotificationType;

	private RegistrantStatusType	registrantStatusType;

	/**
	 * Kept as a String, like MessageEvent.notificationType, rather than as the
	 * EventNotificationType enum.
	 */
	private String					eventNotificationType;

	private PlatformType			platformType;

	private String					preferredLocalId;

	private Integer					clientRule;

	public Integer getClientRule() {
		return clientRule;
	}

	public DisplayNotificationType getDisplayNotificationType() {
		return displayNotificationType;
	}

	public String getEventNotificationType() {
		return eventNotificationType;
	}

	public PlatformType getPlatformType() {
		return platformType;
	}

	public String getPreferredLocalId() {
		return preferredLocalId;
	}

	public RegistrantStatusType getRegistrantStatusType() {
		return registrantStatusType;
	}

	public void setClientRule(Integer clientRule) {
		this.clientRule = clientRule;
	}

	public void setDisplayNotificationType(
			DisplayNotificationType displayNotificationType) {
		this.displayNotificationType = displayNotificationType;
	}

	public void setEventNotificationType(String eventNotificationType) {
		this.eventNotificationType = eventNotificationType;
	}

	public void setPlatformType(PlatformType platformType) {
		this.platformType = platformType;
	}

	public void setPreferredLocalId(String preferredLocalId) {
		this.preferredLocalId = preferredLocalId;
	}

	public void setRegistrantStatusType(
			RegistrantStatusType registrantStatusType) {
		this.registrantStatusType = registrantStatusType;
	}

	@Override
	public String toString() {
		// Prints clientRule in binary through Integer.toBinaryString: 5 shows as 101, and -1 shows
		// as 32 ones. The null check comes first because unboxing a null Integer would throw
		// NullPointerException.
		return "PushHelper [displayNotificationType="
				+ displayNotificationType + ", registrantStatusType="
				+ registrantStatusType + ", eventNotificationType="
				+ eventNotificationType + ", platformType=" + platformType
				+ ", preferredLocalId=" + preferredLocalId + ", clientRule="
				+ (clientRule == null ? "null" : Integer.toBinaryString(clientRule)) + "]";
	}
}
