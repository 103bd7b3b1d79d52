package com.evdaro.app.ui.account;

import e.a.a_2;

/**
 * Has no dependencies. Every call returns a new presenter.
 */
public final class LeaseDescriptionPresenterFactory implements a_2 {

	public static LeaseDescriptionPresenter newInstance() {
		return new LeaseDescriptionPresenter();
	}
}
