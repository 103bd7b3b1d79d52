/*
 * Static helpers that write a presenter and an input validator directly into the matching fields
 * of a ChangeProfileSecurityQuestionActivity instance.
 */
package com.evdaro.app.ui.account.profile;

import com.evdaro.app.validation.InputValidator;

public final class SecurityQuestionActivityInjector {
	public static void injectPresenter(
			ChangeProfileSecurityQuestionActivity instance,
			ChangeSecurityQuestionPresenter changePinPresenter)
	{
		instance.presenter = changePinPresenter;
	}

	public static void injectMessageHandler(ChangeProfileSecurityQuestionActivity instance, InputValidator validator)
	{
		instance.validator = validator;
	}
}
