/*
 * Copies a PolicyMainPresenter into the policyPresenter field of a PolicyMainActivity, overwriting
 * whatever that field held.
 */
package com.evdaro.app.ui.home.policy;

import dagger.MembersInjector;

public final class PolicyMainActivity_MembersInjector {

	public static void injectPresenter(PolicyMainActivity instance, PolicyMainPresenter presenter) {
		instance.policyPresenter = presenter;
	}
}
