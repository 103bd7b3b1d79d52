package com.evdaro.psdg.apis.data.device;

import b.e.a.g_2;

import java.io.Serializable;

/**
 * A serializable holder for an mdn and a registration id. Both are null until they are set.
 */
public class GcmRegistrationInfo implements Serializable {
	
	@g_2(name = "mdn") private String mMdn;
	@g_2(name = "registrationId") private String mRegistrationId;
	
	public String getMdn() {
		return mMdn;
	}
	
	public String getRegistrationId() {
		return mRegistrationId;
	}
	
	public void setMdn(String mdn) {
		mMdn = mdn;
	}
	
	public void setRegistrationId(String registrationId) {
		mRegistrationId = registrationId;
	}
}
