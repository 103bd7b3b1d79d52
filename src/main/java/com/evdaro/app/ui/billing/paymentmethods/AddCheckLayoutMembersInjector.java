/*
 * Writes an AddPaymentMethodPresenter and an InputValidator directly into an AddCheckLayout's
 * fields; the helper argument lands in the validator field.
 */
package com.evdaro.app.ui.billing.paymentmethods;

import com.evdaro.app.validation.InputValidator;

public final class AddCheckLayoutMembersInjector {
	public static void injectPresenter(final AddCheckLayout instance,
									   final AddPaymentMethodPresenter presenter) {
		instance.presenter = presenter;
	}

	public static void injectHelper(final AddCheckLayout instance, final InputValidator helper) {
		instance.validator = helper;
	}
}
