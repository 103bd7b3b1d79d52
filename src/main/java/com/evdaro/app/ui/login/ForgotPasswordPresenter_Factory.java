/*
 * Builds a ForgotPasswordPresenter straight from its three constructor dependencies.
 */
package com.evdaro.app.ui.login;

import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.authentication.usecases.UserHelpInteractor;

import javax.inject.Provider;

/**
 * A factory used to create {@link ForgotPasswordPresenter} instances.
 *
 * @see ForgotPasswordActivity_MembersInjector
 */
public final class ForgotPasswordPresenter_Factory {

	/**
	 * Performs no wiring beyond the constructor, so members set elsewhere remain unset.
	 */
	public static ForgotPasswordPresenter create(UserHelpInteractor interactor, GetConfigInteractor configInteractor, ResourceHelper res) {
		return new ForgotPasswordPresenter(interactor, configInteractor, res);
	}
}
