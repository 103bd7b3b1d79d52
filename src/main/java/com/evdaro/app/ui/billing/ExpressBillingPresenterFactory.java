/*
 * Returns a new ExpressBillingPresenter on every call; it takes no dependencies.
 */
package com.evdaro.app.ui.billing;

public final class ExpressBillingPresenterFactory {
	public static ExpressBillingPresenter create() {
		return new ExpressBillingPresenter();
	}
}
