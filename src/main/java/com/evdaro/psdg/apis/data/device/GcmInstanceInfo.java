/*
 * Holds an instance id, an mdn and a token as a Serializable Gson bean. Each field starts null and
 * is changed only by its setter or by Gson.
 */
package com.evdaro.psdg.apis.data.device;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GcmInstanceInfo implements Serializable {

	/**
	 * Gson reads and writes these fields under the annotated keys. Renaming a field leaves the
	 * JSON unchanged, but changing a key changes the wire format.
	 */
	@SerializedName("instanceId") private String mInstanceId;
	@SerializedName("mdn") private String mMdn;
	@SerializedName("token") private String mToken;

	public String getInstanceId() {
		return mInstanceId;
	}

	public String getMdn() {
		return mMdn;
	}

	public String getToken() {
		return mToken;
	}

	public void setInstanceId(String instanceId) {
		mInstanceId = instanceId;
	}

	public void setMdn(String mdn) {
		mMdn = mdn;
	}

	public void setToken(String token) {
		mToken = token;
	}
}
