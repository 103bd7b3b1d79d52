/*
 * Writes dependencies straight into ChangeProfilePinActivity fields. injectNavigator stores the
 * given InputValidator in the activity's validator field, and injectPresenter stores the
 * presenter.
 */
package com.evdaro.app.ui.account.profile;

import com.evdaro.app.validation.InputValidator;

public final class ChangePinActivityInjector {
	public static void injectNavigator(ChangeProfilePinActivity activity,
											 InputValidator navigator) {
		activity.validator = navigator;
	}

	public static void injectPresenter(ChangeProfilePinActivity activity,
											 ChangePinPresenter presenter) {
		activity.presenter = presenter;
	}
}
