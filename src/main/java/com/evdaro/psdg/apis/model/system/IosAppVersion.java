/*
 * Version record for an iOS app, keeping the version, build and store names as strings and
 * referring to its app only through the numeric iosAppId.
 */
package com.evdaro.psdg.apis.model.system;

public class IosAppVersion extends BaseEntity {
	private static final long serialVersionUID = -3142416025586799770L;
	private Long iosAppId;
	private String versionName;
	private String buildName;
	private String storeName;
	private String storeVersionName;

	public String getBuildName() {
		return buildName;
	}

	public Long getIosAppId() {
		return iosAppId;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getStoreVersionName() {
		return storeVersionName;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setBuildName(String buildName) {
		this.buildName = buildName;
	}

	public void setIosAppId(Long iosAppId) {
		this.iosAppId = iosAppId;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public void setStoreVersionName(String storeVersionName) {
		this.storeVersionName = storeVersionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	/**
	 * Unlike the Android version record, this output includes the app id along with every version
	 * field, after the base id and timestamp.
	 */
	@Override
	public String toString() {
		return "IosAppVersion " + super.toString() + "[iosAppId=" + iosAppId + ", versionName=" + versionName
				+ ", buildName=" + buildName + ", storeName=" + storeName + ", storeVersionName=" + storeVersionName
				+ "]";
	}
}
