/*
 * Assigns a presenter and an input validator directly into an AddCardLayout's fields, one static
 * method for each.
 */
package com.evdaro.app.ui.billing.paymentmethods;

import com.evdaro.app.validation.InputValidator;

public final class AddCardLayout_MembersInjector {

	public static void injectPresenter(AddCardLayout instance, AddCardPresenter presenter) {
		instance.presenter = presenter;
	}

	public static void injectValidator(AddCardLayout instance, InputValidator validator) {
		instance.validator = validator;
	}
}
