/*
 * Version record for an Android app, storing the version code and name as strings and pointing to
 * its app only by the numeric androidAppId.
 */
package com.evdaro.psdg.apis.model.system;

public class AndroidAppVersion extends BaseEntity {
	private static final long serialVersionUID = -5442049892396816934L;
	private Long androidAppId;
	private String versionCode;
	private String versionName;

	public Long getAndroidAppId() {
		return androidAppId;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setAndroidAppId(Long androidAppId) {
		this.androidAppId = androidAppId;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	/**
	 * Prints the base id and timestamp first, then the version fields; androidAppId is left out.
	 */
	@Override
	public String toString() {
		return "AndroidAppVersion " + super.toString() + "[versionName=" + versionName + ", versionCode="
				+ versionCode + "]";
	}
}
