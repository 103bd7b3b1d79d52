package com.evdaro.psdg.apis.model.push;

public class PushCapability {

	private static final String	DEFAULT_PREFERRED_LANGUAGE	= "en";

	private String				preferredLocaleId;
	private PushProviderType	pushProvider;
	private String				preferredLanguage;

	/**
	 * Takes the preferred language from the part of the locale before the
	 * first '_', or the default language when the locale is null.
	 * 
	 * @param pushProvider
	 * @param preferredLocale
	 */
	public PushCapability(PushProviderType pushProvider, String preferredLocale) {
		// For example, "en_US" gives "en", and "fr" with no '_' stays "fr". Neither constructor
		// sets preferredLocaleId, which stays null until setPreferredLocaleId.
		this.pushProvider = pushProvider;

		if (preferredLocale != null) {
			// split takes a regex, but "_" has no special meaning there, so it matches the literal
			// character.
			String[] split = preferredLocale.split("_");
			this.preferredLanguage = split[0];
		} else {
			this.preferredLanguage = DEFAULT_PREFERRED_LANGUAGE;
		}
	}

	/**
	 * Uses the default preferred language.
	 * 
	 * @param pushProvider
	 **/
	public PushCapability(PushProviderType pushProvider) {
		this.pushProvider = pushProvider;
		this.preferredLanguage = DEFAULT_PREFERRED_LANGUAGE;
	}

	public String getPreferredLanguage() {
		return preferredLanguage;
	}

	public String getPreferredLocaleId() {
		return preferredLocaleId;
	}

	public PushProviderType getPushProvider() {
		return pushProvider;
	}

	public void setPreferredLanguage(String preferredLanguage) {
		this.preferredLanguage = preferredLanguage;
	}

	public void setPreferredLocaleId(String preferredLocaleId) {
		this.preferredLocaleId = preferredLocaleId;
	}

	public void setPushProvider(PushProviderType pushProvider) {
		this.pushProvider = pushProvider;
	}

	@Override
	public String toString() {
		return "PushCapability [pushProvider=" + pushProvider
				+ ", preferredLanguage=" + preferredLanguage
				+ ", preferredLocaleId=" + preferredLocaleId + "]";
	}

}
