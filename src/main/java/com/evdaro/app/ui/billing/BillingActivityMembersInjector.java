/*
 * Sets a BillingActivity's presenter field directly, for dependency injection.
 */
package com.evdaro.app.ui.billing;

public final class BillingActivityMembersInjector {
	public static void injectPresenter(BillingActivity activity, BillingPresenter presenter) {
		activity.presenter = presenter;
	}
}
