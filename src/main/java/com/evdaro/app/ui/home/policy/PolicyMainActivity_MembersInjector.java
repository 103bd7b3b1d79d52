package com.evdaro.app.ui.home.policy;

import c.a_2;

public final class PolicyMainActivity_MembersInjector {

	/**
	 * Assigns the field directly, with no check on the presenter passed in.
	 */
	public static void injectPresenter(PolicyMainActivity instance, PolicyMainPresenter presenter) {
		instance.policyPresenter = presenter;
	}
}
