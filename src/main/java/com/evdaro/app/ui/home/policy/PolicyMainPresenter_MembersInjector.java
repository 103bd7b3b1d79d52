/*
 * Assigns the public networkStatus field of a PolicyMainPresenter, which
 * updateLocationPolicyStatus dereferences without a null check.
 */
package com.evdaro.app.ui.home.policy;

import app.datasource.network.NetworkStatus;

import dagger.MembersInjector;

public final class PolicyMainPresenter_MembersInjector {

	public static void injectNetworkStatus(PolicyMainPresenter instance, NetworkStatus networkStatus) {
		instance.networkStatus = networkStatus;
	}
}
