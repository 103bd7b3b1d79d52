package com.evdaro.app.ui.billing;

public final class ExpressBillingActivityMembersInjector implements c.a_2<ExpressBillingActivity> {
	/**
	 * Assigns the presenter field directly, so the field must stay visible to this package.
	 */
	public static void injectPresenter(ExpressBillingActivity activity, ExpressBillingPresenter presenter) {
		activity.presenter = presenter;
	}
}
