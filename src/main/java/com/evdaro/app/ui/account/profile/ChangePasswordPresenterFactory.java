package com.evdaro.app.ui.account.profile;

import e.a.a_2;

public final class ChangePasswordPresenterFactory
		implements a_2 {
	/**
	 * Returns a new presenter on every call; no instance is shared.
	 */
	public static ChangePasswordPresenter create() {
		return new ChangePasswordPresenter();
	}
}
