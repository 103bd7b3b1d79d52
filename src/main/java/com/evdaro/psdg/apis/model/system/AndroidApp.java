/*
 * Android application record built on BaseEntity's id and timestamp, adding a name, a package
 * name, a fingerprint and a push authorization key.
 */
package com.evdaro.psdg.apis.model.system;

import java.util.Date;

public class AndroidApp extends BaseEntity {
	private static final long serialVersionUID = 3332609617120573431L;
	private String appFingerprint;
	private String gcmAuthorizationKey;
	private String appName;
	private String packageName;

	public AndroidApp() {
		super();
	}

	/**
	 * Sets only the id, timestamp, name and package name; the fingerprint and authorization key
	 * stay null until their setters are called.
	 */
	public AndroidApp(Long id, Date lastUpdatedTimestamp, String appName, String packageName) {
		super(id, lastUpdatedTimestamp);
		this.appName = appName;
		this.packageName = packageName;
	}

	public String getAppFingerprint() {
		return appFingerprint;
	}

	public String getAppName() {
		return appName;
	}

	public String getGcmAuthorizationKey() {
		return gcmAuthorizationKey;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setAppFingerprint(String appFingerprint) {
		this.appFingerprint = appFingerprint;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setGcmAuthorizationKey(String gcmAuthorizationKey) {
		this.gcmAuthorizationKey = gcmAuthorizationKey;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * Masks the authorization key: a non-null key prints as four asterisks and a null one prints
	 * as null, so the key's value never appears in this method's output.
	 */
	@Override
	public String toString() {
		return "AndroidApp " + super.toString() + "[appNme=" + appName + ", pkgNme=" + packageName
				+ ", gcmAuthorizationKey=" + (gcmAuthorizationKey == null ? null : "****") + "]";
	}
}
