/*
 * Assigns an ExpressBillingPresenter straight to the activity's presenter field, for injection.
 */
package com.evdaro.app.ui.billing;

public final class ExpressBillingActivityMembersInjector {
	public static void injectPresenter(ExpressBillingActivity activity, ExpressBillingPresenter presenter) {
		activity.presenter = presenter;
	}
}
