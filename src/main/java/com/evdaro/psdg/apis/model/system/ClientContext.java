/*
 * Client configuration record tying an API key and secret to a platform and to Android or iOS app
 * ids. Identity for equals and hashCode rests on apiKey alone.
 */
package com.evdaro.psdg.apis.model.system;

public class ClientContext extends BaseEntity {
	private static final long serialVersionUID = 5138872228639210589L;
	private Long androidAppId;
	private Long iosAppId;
	private PlatformType platform;
	private String apiKey;
	private String secret;
	private Long optionalMaskCode;

	/**
	 * Two contexts are equal when both are exactly ClientContext and their apiKey strings match,
	 * or both are null; the id, secret, platform and app ids are ignored. The getClass check means
	 * an instance of a subclass is never equal to a plain ClientContext.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (ClientContext.class != obj.getClass()) {
			return false;
		}
		ClientContext other = (ClientContext) obj;
		if (apiKey == null) {
			if (other.apiKey != null) {
				return false;
			}
		} else if (!apiKey.equals(other.apiKey)) {
			return false;
		}
		return true;
	}

	public Long getAndroidAppId() {
		return androidAppId;
	}

	public String getApiKey() {
		return apiKey;
	}

	public Long getIosAppId() {
		return iosAppId;
	}

	public Long getOptionalMaskCode() {
		return optionalMaskCode;
	}

	public PlatformType getPlatform() {
		return platform;
	}

	public String getSecret() {
		return secret;
	}

	/**
	 * Hashes only apiKey to stay consistent with equals; a null apiKey gives 31 * 1 + 0 = 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((apiKey == null) ? 0 : apiKey.hashCode());
		return result;
	}

	public void setAndroidAppId(Long androidAppId) {
		this.androidAppId = androidAppId;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public void setIosAppId(Long iosAppId) {
		this.iosAppId = iosAppId;
	}

	public void setOptionalMaskCode(Long optionalMaskCode) {
		this.optionalMaskCode = optionalMaskCode;
	}

	public void setPlatform(PlatformType platform) {
		this.platform = platform;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	@Override
	public String toString() {
		return "ClientContext " + super.toString() + "[androidAppId=" + androidAppId + ", iosAppId=" + iosAppId
				+ ", platform=" + platform + ", apiKey=" + apiKey + ", secret=" + (secret == null ? null : "****") + ", optionalMaskCode="
				+ optionalMaskCode + "]";
	}
}
