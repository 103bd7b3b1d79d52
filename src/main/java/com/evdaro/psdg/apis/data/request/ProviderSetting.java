/*
 * Carries two provider flags, whether to display notifications and whether to remove the
 * registrant, as a Serializable Gson bean.
 */
package com.evdaro.psdg.apis.data.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Wrapper for Provider-specific settings.
 */
public class ProviderSetting implements Serializable {
	
	/**
	 * Both booleans start false, and JSON that lacks a key leaves that field false.
	 */
	@SerializedName("displayNotifications")
	private boolean mDisplayNotifications;
	@SerializedName("removeRegistrant")
	private boolean mRemoveRegistrant;
	
	/**
	 * The getters use the is-prefix bean naming for booleans; Gson reads and writes the fields
	 * directly, not through these methods.
	 */
	public boolean isDisplayNotifications() {
		return mDisplayNotifications;
	}
	
	public boolean isRemoveRegistrant() {
		return mRemoveRegistrant;
	}
	
	public void setDisplayNotifications(boolean displayNotifications) {
		mDisplayNotifications = displayNotifications;
	}
	
	public void setRemoveRegistrant(boolean removeRegistrant) {
		mRemoveRegistrant = removeRegistrant;
	}
}
