/*
 * Copies a ForgotPasswordPresenter and an InputValidator into the matching fields of a
 * ForgotPasswordActivity, one method per field.
 */
package com.evdaro.app.ui.login;

import dagger.MembersInjector;

import com.evdaro.app.validation.InputValidator;

public final class ForgotPasswordActivity_MembersInjector {

	public static void injectPresenter(ForgotPasswordActivity instance, ForgotPasswordPresenter presenter) {
		instance.forgotPasswordPresenter = presenter;
	}

	public static void injectValidator(ForgotPasswordActivity instance, InputValidator validator) {
		instance.validator = validator;
	}

}
