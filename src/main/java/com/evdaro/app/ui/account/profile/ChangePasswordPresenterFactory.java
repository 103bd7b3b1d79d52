/*
 * Builds a new ChangePasswordPresenter with no arguments on each call to create.
 */
package com.evdaro.app.ui.account.profile;


public final class ChangePasswordPresenterFactory {
	public static ChangePasswordPresenter create() {
		return new ChangePasswordPresenter();
	}
}
