/*
 * Holds two on/off switches, displayNotifications and removeRegistrant, as primitive booleans.
 * Each is false until set and can never be null, unlike the Boolean wrapper fields in the
 * registrant and identifier classes.
 */
package com.evdaro.psdg.apis.model.device;

public class PushProviderSettings {

	private boolean	displayNotifications;
	private boolean	removeRegistrant;

	public boolean isDisplayNotifications() {
		return displayNotifications;
	}

	public boolean isRemoveRegistrant() {
		return removeRegistrant;
	}

	public void setDisplayNotifications(boolean displayNotifications) {
		this.displayNotifications = displayNotifications;
	}

	public void setRemoveRegistrant(boolean removeRegistrant) {
		this.removeRegistrant = removeRegistrant;
	}

	@Override
	public String toString() {
		return "PushProviderSettings [displayNotifications="
				+ displayNotifications + ", removeRegistrant="
				+ removeRegistrant + "]";
	}
}
