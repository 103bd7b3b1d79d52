/*
 * iOS application record on top of BaseEntity, holding a name, a bundle id, a store id, and a push
 * certificate with its password, all as plain strings.
 */
package com.evdaro.psdg.apis.model.system;

public class IosApp extends BaseEntity {
	private static final long serialVersionUID = -6504124427868196235L;
	private String appName;
	private String bundleId;
	private String itunesStoreId;
	private String apnsCertificate;
	private String apnsCertificatePassword;

	public String getApnsCertificate() {
		return apnsCertificate;
	}

	public String getApnsCertificatePassword() {
		return apnsCertificatePassword;
	}

	public String getAppName() {
		return appName;
	}

	public String getBundleId() {
		return bundleId;
	}

	public String getItunesStoreId() {
		return itunesStoreId;
	}

	public void setApnsCertificate(String apnsCertificate) {
		this.apnsCertificate = apnsCertificate;
	}

	public void setApnsCertificatePassword(String apnsCertificatePassword) {
		this.apnsCertificatePassword = apnsCertificatePassword;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setBundleId(String bundleId) {
		this.bundleId = bundleId;
	}

	public void setItunesStoreId(String itunesStoreId) {
		this.itunesStoreId = itunesStoreId;
	}

	/**
	 * Both certificate fields print as four asterisks when set and as null when not, so neither
	 * value appears in this output; the other fields print as stored.
	 */
	@Override
	public String toString() {
		return "IosApp " + super.toString() + "[appName=" + appName + ", bundleId=" + bundleId + ", itunesStoreId="
				+ itunesStoreId + ", apnsCertificate=" + (apnsCertificate == null ? null : "****")
				+ ", apnsCertificatePassword=" + (apnsCertificatePassword == null ? null : "****") + "]";
	}
}
