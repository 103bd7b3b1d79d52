/*
 * Creates a new presenter on each call and takes no dependencies.
 */
package com.evdaro.app.ui.account;


public final class LeaseDescriptionPresenterFactory {

	public static LeaseDescriptionPresenter newInstance() {
		return new LeaseDescriptionPresenter();
	}
}
