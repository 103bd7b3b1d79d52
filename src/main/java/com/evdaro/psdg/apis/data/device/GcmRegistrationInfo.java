/*
 * Holds an mdn and a registration id as a Serializable bean for JSON mapping.
 */
package com.evdaro.psdg.apis.data.device;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class GcmRegistrationInfo implements Serializable {
	
	@Json(name = "mdn") private String mMdn;
	@Json(name = "registrationId") private String mRegistrationId;
	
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
