package com.evdaro.app.ui.home.policy;

import android.content.SharedPreferences;

import javax.inject.Provider;

/**
 * A factory used to create {@link PolicyMainPresenter} instances.
 */
public final class PolicyMainPresenter_Factory {

	/**
	 * The presenter comes back without networkStatus; it has to be injected before
	 * updateLocationPolicyStatus is called.
	 */
	public static PolicyMainPresenter create(SharedPreferences sharedPreferences) {
		return new PolicyMainPresenter(sharedPreferences);
	}
}
