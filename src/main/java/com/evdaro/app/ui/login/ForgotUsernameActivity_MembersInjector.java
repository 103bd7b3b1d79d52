/*
 * Copies a ForgotUsernamePresenter and an InputValidator into the presenter and validator fields
 * of a ForgotUsernameActivity, one method per field.
 */
package com.evdaro.app.ui.login;

import dagger.MembersInjector;

import com.evdaro.app.validation.InputValidator;

public final class ForgotUsernameActivity_MembersInjector {

	public static void injectPresenter(ForgotUsernameActivity instance, ForgotUsernamePresenter presenter) {
		instance.presenter = presenter;
	}

	public static void injectValidator(ForgotUsernameActivity instance, InputValidator validator) {
		instance.validator = validator;
	}
}
